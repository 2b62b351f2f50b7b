/*
 * Scans QR codes from the camera preview. The camera opens on resume once camera permission is
 * held and is released on pause. The preview starts only when both the camera and the surface
 * exist, whichever comes second. Frames are requested one at a time: a frame that does not decode
 * asks for the next one. The first decoded text closes the camera, plays a beep and finishes with
 * that text as the result. A refused permission or a camera that fails to open ends the screen
 * with a toast.
 */
package com.lib.qrcode.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lib.qrcode.R;

/**
 * 扫一扫：相机预览帧交给ZXing识别，识别到的文字通过extra "qrContent"返回
 */
public class QrCodeScanActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback,
        ActivityCompat.OnRequestPermissionsResultCallback {
    private static final int REQUEST_CAMERA = 1;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Set and cleared by the surface callbacks. startPreview checks it because the preview display
     * cannot be attached before the surface exists.
     */
    private boolean mHasSurface;
    private Camera mCamera;
    /**
     * Torch state. It is reset whenever the camera is released, so the next toggle turns the torch
     * on.
     */
    private boolean mLightOn;
    private QRCodeReader mQRCodeReader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_scan);
        mSurfaceHolder = ((SurfaceView) findViewById(R.id.capture_preview)).getHolder();
        mSurfaceHolder.addCallback(this);
        findViewById(R.id.ll_qrcode_actionbar_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.img_qrcode_light).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchLight((ImageView) v);
            }
        });
        // Without permission the camera stays closed: openCamera returns early in onResume, and
        // the grant callback opens it instead.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array counts as a refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            Toast.makeText(this, R.string.warning_qrcode_permission_camera_denied, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void openCamera() {
        // The null check keeps onResume and the permission callback from opening the camera twice.
        if (mCamera != null || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            mCamera = Camera.open();
            // Rotates only what the surface shows; the frame bytes handed to onPreviewFrame keep
            // the sensor's orientation.
            mCamera.setDisplayOrientation(90);
            // Asks for exactly one frame; onPreviewFrame asks again after each failed decode.
            mCamera.setOneShotPreviewCallback(this);
            startPreview();
        } catch (Exception e) {
            // Releases a half-opened camera before leaving the screen.
            closeCamera();
            Toast.makeText(this, R.string.error_dialog_qrcode_scan_message, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void startPreview() throws Exception {
        if (mCamera != null && mHasSurface) {
            mCamera.setPreviewDisplay(mSurfaceHolder);
            mCamera.startPreview();
        }
    }

    private void closeCamera() {
        if (mCamera != null) {
            // The callback is cleared before release, so no frame is delivered for a released
            // camera.
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            mLightOn = false;
        }
    }

    private void switchLight(ImageView imgLight) {
        if (mCamera == null) {
            return;
        }
        mLightOn = !mLightOn;
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setFlashMode(mLightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(parameters);
        imgLight.setImageResource(mLightOn ? R.mipmap.icon_qrcode_light_pressed : R.mipmap.icon_qrcode_light_normal);
    }

    /**
     * 每一帧预览数据都尝试识别，失败就等下一帧
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // A frame that arrives after closeCamera is ignored.
        if (mCamera == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        String content = null;
        // Only the luminance plane is read: the first width × height bytes of the buffer. For a
        // 640 × 480 preview that is 307200 bytes. A shorter buffer is skipped and the next frame
        // is requested.
        if (data != null && data.length >= size.width * size.height) {
            try {
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                        0, 0, size.width, size.height, false);
                content = mQRCodeReader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            } catch (ReaderException e) {
                content = null;
            } finally {
                // The reader is reset after every attempt, whether it decodes or not, so nothing
                // from one frame carries into the next.
                mQRCodeReader.reset();
            }
        }
        if (content == null) {
            camera.setOneShotPreviewCallback(this);
            return;
        }
        // Closing first stops further frames from arriving while the result is handed back.
        closeCamera();
        playBeep();
        Intent intent = new Intent();
        intent.putExtra("qrContent", content);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void playBeep() {
        try {
            MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.beep);
            // create returns null when the sound cannot be prepared; in that case no beep plays.
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Each player releases itself when the beep ends.
                        mp.release();
                    }
                });
                mediaPlayer.start();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHasSurface = true;
        try {
            startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHasSurface = false;
    }
}
