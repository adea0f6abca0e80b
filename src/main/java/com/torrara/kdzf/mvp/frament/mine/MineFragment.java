/*
 * Shows the signed-in user's profile on the "mine" tab and routes taps on its entries to other
 * screens. Each onResume, and each pull-to-refresh (which calls onResume), asks UserInfoPresenter
 * for the user's info when the stored login flag is set, and onGetUserInfo fills the views from
 * the reply. It also saves phone, level and role into SPStorage. If the stored role changes, it
 * restarts MainActivity in a fresh task. Clicks go through onViewClicked, which sends logged-out
 * users to LoginActivity before loginClick handles the rest. Logout clears SPStorage and the push
 * alias and removes the QQ and WEIXIN authorizations.
 */
package com.torrara.kdzf.mvp.frament.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lorbenex.shop.common.dialog.CustomAlertDDialog;
import com.lorbenex.shop.common.util.Forward;
import com.lorbenex.shop.common.util.GlideUtil;
import com.lorbenex.shop.common.util.ShowToast;
import com.lorbenex.shop.common.util.StringUtils;
import com.lorbenex.shop.common.util.TextUtils;
import com.torrara.kdzf.MainActivity;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.activity.LoginActivity;
import com.torrara.kdzf.mvp.activity.mine.AboutActivity;
import com.torrara.kdzf.mvp.activity.mine.AdviserActivity;
import com.torrara.kdzf.mvp.activity.mine.CertifiBrokerActivity;
import com.torrara.kdzf.mvp.activity.mine.MyBrokeActivity;
import com.torrara.kdzf.mvp.activity.mine.MyCollecttionActivity;
import com.torrara.kdzf.mvp.activity.mine.MyCooperationActivity;
import com.torrara.kdzf.mvp.activity.mine.MyEwspaperActivity;
import com.torrara.kdzf.mvp.activity.mine.MyFriendActivity;
import com.torrara.kdzf.mvp.activity.mine.MyRecruitmentActivity;
import com.torrara.kdzf.mvp.activity.mine.MyShopActivity;
import com.torrara.kdzf.mvp.activity.mine.MyWalletActivity;
import com.torrara.kdzf.mvp.activity.mine.UserInfoActivity;
import com.torrara.kdzf.mvp.activity.video.ShowPictureActivity;
import com.torrara.kdzf.mvp.base.BaseFragment;
import com.torrara.kdzf.mvp.bean.UserInfoBean;
import com.torrara.kdzf.mvp.presenter.mine.UserInfoPresenter;
import com.torrara.kdzf.mvp.view.mine.IMineView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as both the view and the owner of its presenter: createPresenter builds it, and the
 * presenter calls back onGetUserInfo or onError.
 */
public class MineFragment extends BaseFragment<IMineView, UserInfoPresenter> implements IMineView {
    /**
     * Level from the last user-info reply; stays 0 until a reply arrives.
     */
    private int level = 0;
    /**
     * Phone number from the last reply. The two certification entries check it is non-empty before
     * opening their screens.
     */
    private String phone = "";
    /**
     * Set in onCreateView and released in onDestroyView, so the bound views are only usable
     * between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.user_img)
    CircleImageView userImg;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.user_real)
    TextView userReal;
    @BindView(R.id.user_bus)
    ImageView userBus;
    @BindView(R.id.user_status)
    TextView userStatus;
    @BindView(R.id.user_btn)
    TextView userBtn;
    @BindView(R.id.my_shop)
    TextView myShop;
    @BindView(R.id.btn_switch_dir)
    SwipeRefreshLayout btn_switch_dir;
    @BindView(R.id.my_dynamic)
    TextView my_dynamic;
    @BindView(R.id.line)
    LinearLayout line;

    public MineFragment() {

    }

    /**
     * Creates the fragment with an empty argument bundle; no arguments are read by the code shown.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.frament_mine;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus when the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initUI() {
        btn_switch_dir.setColorSchemeColors(context.getResources().getColor(R.color.theme_color));
        // Pull-to-refresh calls onResume directly, so refresh takes the same path as returning to
        // the screen: fetch when logged in, otherwise stop the spinner.
        btn_switch_dir.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onResume();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void showProgress() {

    }


    @Override
    public void onError(Throwable e) {
        // Stops the refresh spinner first so it does not keep spinning after a failed request,
        // then passes the error message on.
        btn_switch_dir.setRefreshing(false);
        tokenit(e.getMessage());
    }

    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(getApp());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The code treats this flag as "logged in": logout sets it false. When it is false, no
        // request is made and the role-specific row is hidden.
        if (SPStorage.getIsFirstUse()) {
            Map<String, String> map = new HashMap<>();
            // The token is turned into a String with + "" because the request map holds only
            // strings.
            map.put("token", SPStorage.getCurrentToken() + "");
            getPresenter().getUserInfo(map);
        } else {
            btn_switch_dir.setRefreshing(false);
            line.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetUserInfo(UserInfoBean.UserBean s) {
        // Stops the spinner as soon as any reply arrives. A null user leaves all views unchanged.
        btn_switch_dir.setRefreshing(false);
        if (s != null) {
            // The stored "user name" actually holds the role id (it is written from getRoleid
            // below). The old value is kept here so a role change can be detected after the
            // overwrite.
            String lroleid = SPStorage.getCurrentUserName();
            if (StringUtils.isNotEmpty(s.getPhonenum())) {
                SPStorage.setCurrentUserPhone(s.getPhonenum());
            }
            // Stores the pay flag as the current level, falling back to "1" when the server sends
            // none.
            if (StringUtils.isNotEmpty(s.getIsPay())) {
                SPStorage.setCurrentLevel(s.getIsPay());
            } else {
                SPStorage.setCurrentLevel("1");
            }
            level = s.getLevel();
            phone = s.getPhonenum();
            GlideUtil.into(context, s.getHeadimg(), userImg, R.mipmap.touxiang);
            userStatus.setVisibility(View.VISIBLE);
            userBtn.setVisibility(View.VISIBLE);
            // Overwrites the stored role with the server's role as a string, e.g. role 2 is stored
            // as "2". The certification checks in loginClick read this value.
            SPStorage.setCurrentUserName(s.getRoleid() + "");
            // Role 1 gets the plain layout: nickname shown and the role-specific row,
            // certification label and licence icon hidden. Every other role shows the real name
            // and those views.
            if (s.getRoleid() == 1) {
                userStatus.setText("普通用户");
                myShop.setText("我的房源");
                my_dynamic.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                userReal.setVisibility(View.GONE);
                userBus.setVisibility(View.GONE);
                TextUtils.SetText(username, s.getNickname());

            } else {
                TextUtils.SetText(username, s.getName());
                userReal.setVisibility(View.VISIBLE);
                // Keeps the business licence image address on the icon's tag so the user_bus click
                // can open it without another request.
                userBus.setTag(s.getBusinesslicenseimg());
                // Only roles 2 to 5 get a status label. Any other role leaves whatever text the
                // view already had.
                if (s.getRoleid() == 2) {
                    userStatus.setText("经纪人");
                } else if (s.getRoleid() == 3) {
                    userStatus.setText("开发商");
                } else if (s.getRoleid() == 4) {
                    userStatus.setText("代理商");
                } else if (s.getRoleid() == 5) {
                    userStatus.setText("总代理商");
                }
                myShop.setText("我的店铺");
                my_dynamic.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);

            }
            // Example: stored role "1", and the server now returns role 2, so "2" differs from
            // "1". MainActivity is then relaunched with NEW_TASK and CLEAR_TASK, and this screen
            // is finished, so the whole UI is rebuilt for the new role. After logout the stored
            // role is "", so the first reply after signing in also takes this path.
            if (!SPStorage.getCurrentUserName().equals(lroleid)) {
                Intent intent = new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                finish();
            }

        }
    }

    @Override
    public void onUpImg(List<String> s) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to the root view built by the base
        // class.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.user_img, R.id.user_bus, R.id.user_btn,
            R.id.my_wallet, R.id.my_collection, R.id.my_shop, R.id.my_dynamic,
            R.id.my_knock, R.id.my_recruit, R.id.my_cooperation,
            R.id.my_newspaper, R.id.my_auth, R.id.my_adviser, R.id.username, R.id.my_set, R.id.my_broker})
    public void onViewClicked(View view) {
        // The my_broker entry opens AboutActivity without a login check. Every other listed view
        // needs the stored login flag, otherwise the user is sent to LoginActivity.
        if (view.getId() == R.id.my_broker) {
            Forward.forward(getActivity(), AboutActivity.class);
        } else {
            if (SPStorage.getIsFirstUse()) {
                loginClick(view.getId());
            } else {
                Forward.forward(getActivity(), LoginActivity.class);
            }
        }
    }

    /**
     * Receives the clicked view id after the login check has passed, and opens the screen for that
     * entry.
     */
    private void loginClick(int chick) {
        switch (chick) {
            case R.id.user_img:
                Forward.forward(getActivity(), UserInfoActivity.class);
                break;
            case R.id.username://姓名
                Forward.forward(getActivity(), UserInfoActivity.class);
                break;
            case R.id.user_bus:
                // Wraps the single licence address from the tag in a list and opens the picture
                // viewer at position 0. The list is passed as Serializable because putExtra needs
                // that type for a List.
                List<String> list1 = new ArrayList<>();
                list1.add((String) userBus.getTag());
                Intent intent1 = new Intent(getActivity(), ShowPictureActivity.class);
                intent1.putExtra("imagelist", (Serializable) list1);
                intent1.putExtra("position", 0);
                startActivity(intent1);
                break;
            case R.id.user_btn:
                Forward.forward(getActivity(), UserInfoActivity.class);
                break;
            case R.id.my_wallet://钱包
                Forward.forward(getActivity(), MyWalletActivity.class);
                break;
            case R.id.my_collection://收藏
                Forward.forward(getActivity(), MyCollecttionActivity.class);
                break;
            case R.id.my_shop:

                Bundle bundle = new Bundle();
                // Passes the stored current user id so the shop screen opens this user's own shop.
                bundle.putInt("id", SPStorage.getCurrentID());
                Forward.forward(getActivity(), bundle, MyShopActivity.class);
                break;
            case R.id.my_dynamic:
                Forward.forward(getActivity(), MyFriendActivity.class);
                break;
            case R.id.my_knock:
                Bundle bundle3 = new Bundle();
                // Each list screen below receives a fixed "type" code in its bundle. The
                // recruitment screen also receives the current user id.
                bundle3.putInt("type", 55);
                Forward.forward(getActivity(), bundle3, MyBrokeActivity.class);

                break;
            case R.id.my_recruit://招聘
                Bundle bundle4 = new Bundle();
                bundle4.putInt("type", 57);
                bundle4.putInt("id", SPStorage.getCurrentID());
                Forward.forward(getActivity(), bundle4, MyRecruitmentActivity.class);

                break;
            case R.id.my_cooperation://合作
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 2);
                Forward.forward(getActivity(), bundle1, MyCooperationActivity.class);

                break;
            case R.id.my_newspaper://爆料
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 1);
                Forward.forward(getActivity(), bundle2, MyEwspaperActivity.class);
                break;
            case R.id.my_auth://认证经纪人
                // Broker certification needs a bound phone. Stored roles "3", "4" and "5" are
                // refused with a toast. Without a phone, a dialog sends the user to
                // UserInfoActivity to bind one.
                if (StringUtils.isNotEmpty(phone)) {
                    if ("3".equals(SPStorage.getCurrentUserName()) || "4".equals(SPStorage.getCurrentUserName()) || "5".equals(SPStorage.getCurrentUserName())) {
                        ShowToast.showToast(context, "您已是顾问,不支持认证经纪人");
                        return;
                    }
                    Forward.forward(getActivity(), CertifiBrokerActivity.class);
                } else {
                    CustomAlertDDialog customAlertDDialog = new CustomAlertDDialog(context, "请绑定手机号后再认证经纪人",
                            new CustomAlertDDialog.OnDialogButtonClickListener() {
                                @Override
                                public void onDialogButtonClick(Boolean text) {
                                    Forward.forward(getActivity(), UserInfoActivity.class);
                                }
                            });
                    customAlertDDialog.show();
                }
                break;
            case R.id.my_adviser://顾问认证
                if (StringUtils.isNotEmpty(phone)) {
                    // Adviser certification is refused only for stored role "2". Like the broker
                    // entry, it requires a bound phone first.
                    if ("2".equals(SPStorage.getCurrentUserName())) {
                        ShowToast.showToast(context, "您已是经纪人,不支持认证顾问");
                        return;
                    }
                    Forward.forward(getActivity(), AdviserActivity.class);
                } else {
                    CustomAlertDDialog customAlertDDialog = new CustomAlertDDialog(context, "请绑定手机号后再认证顾问", new CustomAlertDDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onDialogButtonClick(Boolean text) {
                            Forward.forward(getActivity(), UserInfoActivity.class);
                        }
                    });
                    customAlertDDialog.show();
                }
                break;
            case R.id.my_set://退出登录
                // Logout clears the login flag, stored role, id and phone, so onResume and
                // onViewClicked treat the user as logged out afterwards.
                SPStorage.setIsFirstUse(false);
                SPStorage.setCurrentUserName("");
                SPStorage.setCurrentID(0);
                SPStorage.setCurrentUserPhone("");
                // Stops push delivery and sets an empty alias so this device is no longer tied to
                // the account. The result callback ignores the outcome.
                JPushInterface.stopPush(getActivity());    //停止推送
                JPushInterface.setAlias(getActivity(), "", new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {

                    }
                });
                // Removes the stored QQ authorization, and below the WEIXIN one, so the next
                // third-party login has to authorize again. All listener callbacks are empty, so
                // failures are ignored.
                UMShareAPI.get(getActivity()).deleteOauth(getActivity(), SHARE_MEDIA.QQ, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {

                    }
                });
                UMShareAPI.get(getActivity()).deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {

                    }
                });
                // Relaunches MainActivity with NEW_TASK and CLEAR_TASK so no screen from the
                // logged-in session stays on the back stack. This screen is then finished.
                Intent intent = new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                finish();
                break;
        }
    }
}
