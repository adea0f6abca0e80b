// Stand-in for the me.nereo multi_image_selector library, which no registry serves: a grid of the
// images in the Pictures and DCIM/Camera folders of external storage, newest first, with an
// optional camera tile in front. The user picks up to the count (a tap in single mode returns that
// image); "done", or a photo just taken, returns the picked paths under EXTRA_RESULT. Back returns
// no data.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.torrara.kdzf.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MultiImageSelectorActivity extends Activity {

    public static final String EXTRA_RESULT = "select_result";

    static final String EXTRA_SHOW_CAMERA = "show_camera";
    static final String EXTRA_SELECT_COUNT = "max_select_count";
    static final String EXTRA_SINGLE = "single";
    static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";

    private static final int REQUEST_CAMERA = 100;

    private final List<String> images = new ArrayList<>();

    private ArrayList<String> selected;

    private boolean showCamera, single;

    private int count;

    private Uri cameraUri;

    private TextView done;

    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mis_activity_selector);
        showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        single = getIntent().getBooleanExtra(EXTRA_SINGLE, false);
        count = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        ArrayList<String> origin = getIntent().getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        selected = origin == null ? new ArrayList<String>() : new ArrayList<>(origin);
        images.addAll(findImages());

        done = (TextView) findViewById(R.id.mis_done);
        done.setVisibility(single ? View.GONE : View.VISIBLE);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(selected);
            }
        });
        GridView grid = (GridView) findViewById(R.id.mis_grid);
        adapter = new Grid();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (showCamera && position == 0) {
                    openCamera();
                } else {
                    onImageClicked(images.get(position - (showCamera ? 1 : 0)));
                }
            }
        });
        updateDone();
    }

    private void onImageClicked(String path) {
        if (single) {
            finishWith(new ArrayList<>(Collections.singletonList(path)));
            return;
        }
        if (!selected.remove(path)) {
            if (selected.size() >= count) {
                Toast.makeText(this, getString(R.string.mis_max_count, count), Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        done.setText(getString(R.string.mis_done, selected.size(), count));
    }

    /**
     * The camera writes its photo into a new MediaStore entry, whose file path is the result.
     */
    private void openCamera() {
        if (!single && selected.size() >= count) {
            Toast.makeText(this, getString(R.string.mis_max_count, count), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, R.string.mis_no_camera, Toast.LENGTH_SHORT).show();
            return;
        }
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        startActivityForResult(intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri), REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || cameraUri == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            getContentResolver().delete(cameraUri, null, null);
            return;
        }
        Cursor cursor = getContentResolver().query(cameraUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            String path = cursor.getString(0);
            if (single) {
                selected.clear();
            }
            selected.add(path);
            finishWith(selected);
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
        finish();
    }

    /**
     * This stub finds images by walking only the Pictures and DCIM/Camera folders on the file
     * system, so images stored anywhere else never appear; the library instead queries MediaStore
     * for the device's images and lets the user switch between their folders.
     */
    private static List<String> findImages() {
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        collect(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"), files);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    private static void collect(File dir, List<File> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                collect(child, files);
            } else if (child.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                files.add(child);
            }
        }
    }

    private class Grid extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.mis_item_image, parent, false);
            int side = ((GridView) parent).getColumnWidth();
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
            ImageView image = (ImageView) view.findViewById(R.id.mis_image);
            CheckBox check = (CheckBox) view.findViewById(R.id.mis_check);
            if (showCamera && position == 0) {
                Glide.clear(image);
                image.setScaleType(ImageView.ScaleType.CENTER);
                image.setImageResource(android.R.drawable.ic_menu_camera);
                check.setVisibility(View.GONE);
            } else {
                String path = images.get(position - (showCamera ? 1 : 0));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(MultiImageSelectorActivity.this).load(new File(path)).centerCrop().into(image);
                check.setVisibility(single ? View.GONE : View.VISIBLE);
                check.setChecked(selected.contains(path));
            }
            return view;
        }
    }
}
