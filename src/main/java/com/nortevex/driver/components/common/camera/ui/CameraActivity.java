/*
 * Returns the saved image path with RESULT_OK, together with the launching intent's extras, to the
 * caller and closes the camera screen.
 */
package com.nortevex.driver.components.common.camera.ui;

import android.content.Intent;
import android.os.Bundle;

public class CameraActivity extends AbstractCameraActivity {

    @Override
    public void onPictureComplete(String pathStr) {
        Intent intent = new Intent();
        Bundle extras = getIntent().getExtras();
        intent.putExtra("extra_rq_params", extras);
        intent.putExtra("img_local_path", pathStr);
        setResult(RESULT_OK, intent);
        finish();
    }
}
