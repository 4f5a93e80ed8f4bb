// Stands in for PictureSelector 2's chooser screen (not served): a grid of the device's media (MediaStore) to pick from,
// or the device camera; hands the chosen LocalMedia back through onActivityResult (compressed / cropped as asked).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import static com.luck.picture.lib.PictureSelectionModel.*;

public class PictureSelectorActivity extends Activity {
    private static final int CAMERA_REQUEST = 909;

    private final List<LocalMedia> media = new ArrayList<>();
    private final ArrayList<LocalMedia> selected = new ArrayList<>();
    private int mimeType, minNum, maxNum, mode;
    private TextView okView;
    private BaseAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        Intent it = getIntent();
        if (it.getIntExtra(THEME, 0) != 0) setTheme(it.getIntExtra(THEME, 0));
        super.onCreate(savedInstanceState);
        mimeType = it.getIntExtra(MIME_TYPE, PictureMimeType.ofAll());
        minNum = it.getIntExtra(MIN, 0);
        maxNum = it.getIntExtra(MAX, 9);
        mode = it.getIntExtra(MODE, PictureConfig.MULTIPLE);
        if (it.getBooleanExtra(CAMERA, false)) {
            if (savedInstanceState == null) startCamera();
            return;
        }
        List<LocalMedia> before = (List<LocalMedia>) it.getSerializableExtra(SELECTION);
        if (before != null) {
            for (LocalMedia m : before) if (m.getPath() != null) selected.add(m);
        }
        loadMedia();
        setContentView(buildGrid(it.getIntExtra(SPAN, 4)));
        updateOk();
    }

    // ------------------------------------------------------------------ gallery

    private void loadMedia() {
        if (mimeType == PictureMimeType.ofAll() || mimeType == PictureMimeType.ofImage()) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PictureMimeType.ofImage());
        }
        if (mimeType == PictureMimeType.ofAll() || mimeType == PictureMimeType.ofVideo()) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PictureMimeType.ofVideo());
        }
        if (mimeType == PictureMimeType.ofAudio()) {
            query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, PictureMimeType.ofAudio());
        }
    }

    private void query(Uri uri, int type) {
        boolean gif = getIntent().getBooleanExtra(GIF, true);
        String[] columns = type == PictureMimeType.ofImage()
                ? new String[]{"_data", "mime_type", "width", "height"}
                : new String[]{"_data", "mime_type", "width", "height", "duration"};
        Cursor c = null;
        try {
            c = getContentResolver().query(uri, columns, null, null, "date_added DESC");
            while (c != null && c.moveToNext()) {
                String path = c.getString(0), mime = c.getString(1);
                if (path == null || (!gif && "image/gif".equals(mime))) continue;
                long duration = columns.length > 4 ? c.getLong(4) : 0;
                media.add(new LocalMedia(path, duration, type, mime, c.getInt(2), c.getInt(3)));
            }
        } catch (RuntimeException e) {
            // no media provider or no permission: nothing to show
        } finally {
            if (c != null) c.close();
        }
    }

    /**
     * The screen is a plain grid of every matching item, without the library's album folder list,
     * preview screen or camera cell at the start of the grid.
     */
    private View buildGrid(int span) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#393a3e"));
        TextView cancel = barText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        TextView title = barText(mimeType == PictureMimeType.ofAudio() ? "音频" : "相机胶卷");
        title.setGravity(Gravity.CENTER);
        okView = barText("完成");
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected.size() < minNum) {
                    Toast.makeText(PictureSelectorActivity.this, "至少选择" + minNum + "个", Toast.LENGTH_SHORT).show();
                } else {
                    finishWithResult();
                }
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(okView);
        root.addView(bar);
        GridView grid = new GridView(this);
        grid.setNumColumns(span);
        adapter = new MediaAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(media.get(position));
            }
        });
        if (media.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有可选的文件");
            empty.setGravity(Gravity.CENTER);
            root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        } else {
            root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        return root;
    }

    private TextView barText(String text) {
        TextView v = new TextView(this);
        v.setText(text);
        v.setTextColor(Color.WHITE);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        v.setPadding(pad, pad, pad, pad);
        return v;
    }

    private int indexOfSelected(LocalMedia m) {
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i).getPath().equals(m.getPath())) return i;
        }
        return -1;
    }

    private void toggle(LocalMedia m) {
        int index = indexOfSelected(m);
        if (index >= 0) {
            selected.remove(index);
        } else if (mode == PictureConfig.SINGLE) {
            selected.clear();
            selected.add(m);
            finishWithResult();
            return;
        } else if (selected.size() >= maxNum) {
            Toast.makeText(this, "你最多可以选择" + maxNum + "个", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(m);
        }
        updateOk();
        adapter.notifyDataSetChanged();
    }

    private void updateOk() {
        if (okView != null) okView.setText(selected.isEmpty() ? "完成" : "完成(" + selected.size() + "/" + maxNum + ")");
    }

    private class MediaAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return media.size();
        }

        @Override
        public Object getItem(int position) {
            return media.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            int size = parent.getWidth() > 0 ? parent.getWidth() / ((GridView) parent).getNumColumns() : 200;
            if (cell == null) {
                cell = new FrameLayout(PictureSelectorActivity.this);
                ImageView image = new ImageView(PictureSelectorActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                TextView mark = new TextView(PictureSelectorActivity.this);
                mark.setTextColor(Color.WHITE);
                mark.setBackgroundColor(Color.parseColor("#cc53575e"));
                cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            LocalMedia m = media.get(position);
            ImageView image = (ImageView) cell.getChildAt(0);
            if (m.getMimeType() != PictureMimeType.ofAudio()) {
                Glide.with(PictureSelectorActivity.this).load(m.getPath()).into(image);
            }
            int index = indexOfSelected(m);
            TextView mark = (TextView) cell.getChildAt(1);
            mark.setText(index >= 0 ? " " + (index + 1) + " " : "");
            mark.setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
            return cell;
        }
    }

    // ------------------------------------------------------------------ camera

    private void startCamera() {
        boolean video = mimeType == PictureMimeType.ofVideo();
        // No EXTRA_OUTPUT is given, so for pictures the camera app returns only a small thumbnail
        // bitmap in the data extra, and that is what gets saved; the library passes the camera a
        // file to write the full picture to.
        Intent camera = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        if (video) {
            int seconds = getIntent().getIntExtra(SECONDS, 0);
            long size = getIntent().getLongExtra(VIDEO_SIZE, 0);
            if (seconds > 0) camera.putExtra(MediaStore.EXTRA_DURATION_LIMIT, seconds);
            if (size > 0) camera.putExtra(MediaStore.EXTRA_SIZE_LIMIT, size);
        }
        if (camera.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(camera, CAMERA_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CAMERA_REQUEST) return;
        LocalMedia taken = resultCode == RESULT_OK && data != null ? saveCapture(data) : null;
        if (taken == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        selected.clear();
        selected.add(taken);
        finishWithResult();
    }

    /** Writes what the camera returned into the output folder. */
    private LocalMedia saveCapture(Intent data) {
        boolean video = mimeType == PictureMimeType.ofVideo();
        File dir = outputDir();
        File out = new File(dir, (video ? "VID_" : "IMG_") + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
        try {
            if (video) {
                if (data.getData() == null) return null;
                InputStream in = getContentResolver().openInputStream(data.getData());
                OutputStream os = new FileOutputStream(out);
                byte[] buf = new byte[8192];
                for (int n; in != null && (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
                os.close();
                if (in != null) in.close();
                return new LocalMedia(out.getAbsolutePath(), 0, PictureMimeType.ofVideo(), "video/mp4", 0, 0);
            }
            Bitmap bitmap = data.getParcelableExtra("data");
            if (bitmap == null) return null;
            OutputStream os = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.close();
            return new LocalMedia(out.getAbsolutePath(), 0, PictureMimeType.ofImage(), "image/jpeg", bitmap.getWidth(), bitmap.getHeight());
        } catch (Exception e) {
            return null;
        }
    }

    /** The asked output folder when it can be written, else that folder under the app's own storage. */
    private File outputDir() {
        String path = getIntent().getStringExtra(OUTPUT);
        if (path == null) path = "/Camera";
        File dir = new File(path);
        if ((dir.isDirectory() || dir.mkdirs()) && dir.canWrite()) return dir;
        File base = getExternalFilesDir(null);
        dir = new File(base != null ? base : getFilesDir(), path);
        dir.mkdirs();
        return dir;
    }

    // ------------------------------------------------------------------ result

    private void finishWithResult() {
        // Compression and cropping are done here by one down-scale and a centre crop with no crop
        // screen, and either result goes into compressPath; the library compresses with Luban,
        // lets the user crop in uCrop and keeps a crop in cutPath.
        boolean compress = getIntent().getBooleanExtra(COMPRESS, false), crop = getIntent().getBooleanExtra(CROP, false);
        for (int i = 0; i < selected.size(); i++) {
            LocalMedia m = selected.get(i);
            if ((compress || crop) && m.getMimeType() == PictureMimeType.ofImage() && m.getCompressPath() == null) {
                m.setCompressPath(processImage(m.getPath(), crop, compress, i));
            }
        }
        setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, selected));
        finish();
    }

    /** Scales the picture down (and crops it to the asked aspect ratio) into a JPEG in the cache folder. */
    private String processImage(String path, boolean crop, boolean compress, int index) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > 1920) options.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return path;
        if (crop) {
            int ax = Math.max(1, getIntent().getIntExtra(ASPECT_X, 1)), ay = Math.max(1, getIntent().getIntExtra(ASPECT_Y, 1));
            int w = bitmap.getWidth(), h = bitmap.getHeight(), cw = w, ch = w * ay / ax;
            if (ch > h) {
                ch = h;
                cw = h * ax / ay;
            }
            bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
        }
        File out = new File(getCacheDir(), "picture_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try {
            OutputStream os = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, compress ? 80 : 100, os);
            os.close();
            return out.getAbsolutePath();
        } catch (Exception e) {
            return path;
        }
    }
}
