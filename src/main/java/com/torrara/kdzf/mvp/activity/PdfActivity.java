/*
 * Shows a PDF whose address arrives as the url extra. initData shows the loading overlay and
 * downloads the file on a plain background thread into the cache directory. Back on the UI thread
 * it hides the overlay and renders every page into an ImageView stacked in pdfPages. A failed
 * download or a failed render ends in the same failure toast.
 */
package com.torrara.kdzf.mvp.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.base.BasePresenter;
import com.torrara.kdzf.mvp.base.BaseView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 查看 PDF（合同等）：extra url，下载后逐页显示
 */
public class PdfActivity extends BaseActivity<BaseView, BasePresenter<BaseView>> implements BaseView {

    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.pdf_pages)
    LinearLayout pdfPages;
    @BindView(R.id.parentview)
    View parentview;
    /** 下载到的文件 */
    File file;

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter(getApp());
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_pdf;
    }

    @Override
    public void initUI() {
        black.setVisibility(View.VISIBLE);
        title.setText("合同");
    }

    @Override
    public void initData() {
        final String url = getIntent().getStringExtra("url");
        // The file name comes from the URL's hash, so opening the same URL again overwrites the
        // same cache file, and a null URL maps to pdf0.pdf. Example: a hash of -42 gives
        // pdf-42.pdf.
        file = new File(getCacheDir(), "pdf" + (url == null ? 0 : url.hashCode()) + ".pdf");
        parentview.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = download(url);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        parentview.setVisibility(View.GONE);
                        // Because of the short-circuit ||, show() runs only when the download
                        // succeeded.
                        if (!ok || !show()) {
                            toast("文件打开失败");
                        }
                    }
                });
            }
        }).start();
    }

    private boolean download(String url) {
        // try-with-resources closes the response, the body stream and the file in every case. Any
        // exception, including one from a bad or null URL, makes the method return false.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
             InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            // A non-2xx reply returns false before any copying, which leaves the just-opened
            // output file empty.
            if (!response.isSuccessful()) {
                return false;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean show() {
        // Closing the renderer also closes the file descriptor it was given.
        try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                // Each bitmap takes the page size that PdfRenderer reports. It is filled white
                // first because render draws only the page content and would leave the background
                // transparent.
                Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // The page is closed before the next openPage, since PdfRenderer allows only one
                // open page at a time.
                page.close();
                ImageView imageView = new ImageView(context);
                // Lets the ImageView resize its bounds to keep the page's aspect ratio.
                imageView.setAdjustViewBounds(true);
                imageView.setImageBitmap(bitmap);
                pdfPages.addView(imageView);
            }
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    @OnClick(R.id.black)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
