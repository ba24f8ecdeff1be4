/* Stand-in for EasyPermissions' AppSettingsDialogHolderActivity (served only as 3.0.0, which needs AndroidX): shows the AppSettingsDialog; the positive button opens the app's system settings and returns when they close, the negative button returns at once. */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

public class AppSettingsDialogHolderActivity extends Activity {
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_RATIONALE = "rationale";
    static final String EXTRA_POSITIVE = "positive";
    static final String EXTRA_NEGATIVE = "negative";
    private static final int SETTINGS_REQ_CODE = 7534;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After re-creation no dialog is shown again, so the activity stays empty, while the
        // library's holder shows its dialog in every onCreate.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = getIntent();
        String title = intent.getStringExtra(EXTRA_TITLE);
        String rationale = intent.getStringExtra(EXTRA_RATIONALE);
        String positive = intent.getStringExtra(EXTRA_POSITIVE);
        String negative = intent.getStringExtra(EXTRA_NEGATIVE);
        new AlertDialog.Builder(this)
                .setTitle(title != null ? title : "需要权限")
                .setMessage(rationale != null ? rationale : "应用缺少所需的权限，无法正常使用。请在设置中打开这些权限。")
                .setCancelable(false)
                .setPositiveButton(positive != null ? positive : "设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(settings, SETTINGS_REQ_CODE);
                    }
                })
                .setNegativeButton(negative != null ? negative : "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is passed back, while the library's holder also returns the
        // settings screen's data Intent.
        setResult(resultCode);
        finish();
    }
}
