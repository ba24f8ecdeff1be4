package com.cynotor.app.orphans;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.cynotor.app.R;
import com.cynotor.app.ServerTest;
import com.tencent.imsdk.TIMManager;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/** The screens that nothing opens, started with the extras their code reads; a tall screen shows whole lists. */
@Config(qualifiers = "h2000dp")
public abstract class OrphansBase extends ServerTest {
    /** Signs the IM service in as that user, as the app does after log-in on that user's phone. */
    static void im(String userId) {
        TIMManager.getInstance().login(userId, "sig-of-" + userId, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row as a finger would, for lists that listen to touches. */
    static void tap(RecyclerView list, int position) {
        touch(row(list, position));
    }

    /** The button of the dialog shown last (R.id.yes or R.id.no of the app's MyDialog). */
    static void dialogButton(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String dialogText() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }

    /** Picks a photo from the gallery in the photo menu that the screen shows. */
    static void pickPhoto(Activity activity) throws IOException {
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album).performClick();
        Intent pick = shadowOf(app()).getNextStartedActivity();
        File photo = new File(app().getCacheDir(), "picked.jpg");
        Bitmap bitmap = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }
}
