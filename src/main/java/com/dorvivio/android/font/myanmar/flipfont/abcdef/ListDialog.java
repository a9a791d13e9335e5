/*
 * Shows a list of named entries, each with an image, built from two parallel resource arrays, and
 * sends the user to the system font settings when any entry is tapped. onCreate fills the list,
 * hands it to ListDialogAdapter to draw the rows, and routes every click through checker, which
 * picks one of three settings screens by platform API level. Each screen launcher first tries an
 * explicit settings component. If the device has no such component, it drops back to the plain
 * display settings action.
 */
package com.dorvivio.android.font.myanmar.flipfont.abcdef;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class ListDialog extends ListActivity {
    private TypedArray imgs;
    private List<DialogHelper> list;
    public String[] names;
    Intent intentDisplaySetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        populateList();
        ListDialogAdapter adapter = new ListDialogAdapter(this, list);
        setListAdapter(adapter);
        ListView listView = getListView();
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The clicked position is ignored, so every row opens the same settings screen.
                checker();
            }
        });

    }
    /**
     * Splits on API level. Level 22 and below uses the older font list screen, and anything higher
     * is split again in moresdk. For example, API 21 goes straight to showsetttingtwo.
     */
    private  void checker() {
        int version = CheckSDK();
        if (version <= 22) {
            showsetttingtwo();
        } else if (version >= 23) {
            moresdk();
        }
    }
    /**
     * Only reached for API 23 and up. Level 23 itself gets the tablet font preview, and 24 or
     * later gets the display font preview, so API 26 ends in moresettting.
     */
    private void moresdk() {
        int version = CheckSDK();
        if (version <= 23) {
            showsettting();
        } else if (version >= 24) {
            moresettting();
        }
    }

    /**
     * resolveActivity with no flags returns null when no installed activity matches the explicit
     * component. That is how the method detects that the font screen is absent before starting
     * anything.
     */
    private void showsetttingtwo() {
        Intent intentDisplaySetting = new Intent(
                "android.settings.DISPLAY_SETTINGS");
        intentDisplaySetting.setClassName("com.android.settings",
                "com.android.settings.flipfont.FontListProgressActivity");
        PackageManager packageManager = getPackageManager();
        ResolveInfo resolveInfo = packageManager.resolveActivity(intentDisplaySetting,
                0);
        if (resolveInfo == null) {
            Intent intentDisplaySettingv2 = new Intent(
                    "android.settings.DISPLAY_SETTINGS");
            // The fallback is not checked, so the plain action is started even if nothing
            // resolves it.
            startActivity(intentDisplaySettingv2);
        } else {
            startActivity(intentDisplaySetting);
        }
    }
    private void showsettting() {
        Intent intentDisplaySetting = new Intent(
                "android.settings.DISPLAY_SETTINGS");
        intentDisplaySetting.setClassName("com.android.settings","com.android.settings.FontPreviewTablet");
        PackageManager packageManager = getPackageManager();
        ResolveInfo resolveInfo = packageManager.resolveActivity(intentDisplaySetting,
                0);
        if (resolveInfo == null) {
            Intent intentDisplaySettingv3 = new Intent(
                    "android.settings.DISPLAY_SETTINGS");
            startActivity(intentDisplaySettingv3);
        } else {
            startActivity(intentDisplaySetting);
        }
    }
    private void moresettting() {
        Intent intentDisplaySetting = new Intent(
                "android.settings.DISPLAY_SETTINGS");
        intentDisplaySetting.setClassName("com.android.settings",
                "com.samsung.android.settings.display.FontPreview");
        PackageManager packageManager = getPackageManager();
        ResolveInfo resolveInfo = packageManager.resolveActivity(intentDisplaySetting,
                0);
        if (resolveInfo == null) {
            Intent intentDisplaySettingv4 = new Intent(
                    "android.settings.DISPLAY_SETTINGS");
            startActivity(intentDisplaySettingv4);
        } else {
            startActivity(intentDisplaySetting);
        }

    }

    /**
     * Pairs names and flags by position, so entry i gets names[i] and the i-th drawable. The
     * number of entries comes from names alone.
     */
    private void populateList(){
        list = new ArrayList<>();
        names = this.getResources().getStringArray(R.array.names);
        imgs = this.getResources().obtainTypedArray(R.array.flags);
        for(int i=0;i<names.length;i++) {
            DialogHelper dia = new DialogHelper(names[i], imgs.getDrawable(i));
            list.add(dia);
        }
        // Recycled only after the loop, since a TypedArray must not be read once it has been
        // returned to the pool.
        imgs.recycle();

    }

    /**
     * Build.VERSION.SDK holds the API level as text, so it is parsed to an int for the range
     * checks in checker and moresdk.
     */
    private int CheckSDK() {

        return Integer.parseInt(Build.VERSION.SDK);
    }

}
