/*
 * When the base camera screen finishes a picture, returns RESULT_OK with the saved file path and
 * the launching intent's extras under "extra_rq_params", then closes.
 */
package com.nortevex.driver.components.func.camera.ui;

import android.content.Intent;

import com.nortevex.driver.components.common.camera.ui.AbstractCameraActivity;

public class CameraActivity extends AbstractCameraActivity {

    @Override
    public void onPictureComplete(String savePath) {
        Intent intent = new Intent();
        intent.putExtra("extra_rq_params", getIntent().getExtras());
        intent.putExtra("img_local_path", savePath);
        setResult(RESULT_OK, intent);
        finish();
    }
}
