package com.dalvimex.application.activity;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The app's QR scanner screen (zxing-android-embedded); started through IntentIntegrator, which also
 * returns its result.
 */
public class Pvms506CustomCaptureActivity extends CaptureActivity {
}
