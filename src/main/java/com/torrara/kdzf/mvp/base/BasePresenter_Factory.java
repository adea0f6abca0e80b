/*
 * Dagger factory whose get call builds a new BasePresenter for each call, passing the application
 * from the provider, and then runs the members injector on that presenter before returning it.
 */
package com.torrara.kdzf.mvp.base;

import com.torrara.kdzf.MyApplication;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BasePresenter_Factory<V extends BaseView>
    implements Factory<BasePresenter<V>> {
  private final MembersInjector<BasePresenter<V>> basePresenterMembersInjector;

  private final Provider<MyApplication> appProvider;

  public BasePresenter_Factory(
      MembersInjector<BasePresenter<V>> basePresenterMembersInjector,
      Provider<MyApplication> appProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null appProvider is
    // stored and fails only once get is called.
    assert basePresenterMembersInjector != null;
    this.basePresenterMembersInjector = basePresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public BasePresenter<V> get() {
    return MembersInjectors.injectMembers(
        basePresenterMembersInjector, new BasePresenter<V>(appProvider.get()));
  }

  /**
   * Static entry point that returns the same factory the constructor would build.
   */
  public static <V extends BaseView> Factory<BasePresenter<V>> create(
      MembersInjector<BasePresenter<V>> basePresenterMembersInjector,
      Provider<MyApplication> appProvider) {
    return new BasePresenter_Factory<V>(basePresenterMembersInjector, appProvider);
  }
}
