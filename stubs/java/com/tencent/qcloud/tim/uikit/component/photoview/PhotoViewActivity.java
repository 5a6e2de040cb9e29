// Stand-in for the TUIKit chat UI kit (the app's customised copy): full-screen picture viewer. Shows the local
// file of extra "image_data" (a downloaded copy), else loads extra "imageUrl"; a tap closes it.
// ("self_message" is passed by callers as well; the viewer shows both sides' pictures alike.)
package com.tencent.qcloud.tim.uikit.component.photoview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class PhotoViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> finish());
        setContentView(imageView);
        String path = getIntent().getStringExtra("image_data");
        String url = getIntent().getStringExtra("imageUrl");
        if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
            Glide.with(this).load(new File(path)).into(imageView);
        } else if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).into(imageView);
        }
    }
}
