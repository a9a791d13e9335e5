/*
 * Runs the app's home screen, where four buttons open the system font settings, a feedback dialog,
 * the font list activity, and a popup menu of store pages and an about dialog. Before the layout
 * is inflated, it installs a LayoutInflater factory that builds each view itself and gives every
 * TextView, buttons included, the cached mml.ttf font from MyUtils. It also loads a banner ad and
 * forwards pause, resume and destroy to the ad view. The font settings path repeats ListDialog's:
 * pick a screen by API level, try an explicit settings component, and fall back to the generic
 * display settings action.
 */
package com.dorvivio.android.font.myanmar.flipfont.abcdef;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Main extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener {
    private AdView adView;
    private Button b1, b2, b3, b4;
    private Intent intentDisplaySetting;

    int currentapiVersion = Build.VERSION.SDK_INT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before super.onCreate, because a LayoutInflater accepts only one factory
        // and throws if a second is set, and the AppCompat base installs its own during onCreate.
        // When the factory returns null for a view, the inflater builds that view the normal way.
        getLayoutInflater().setFactory(new LayoutInflater.Factory() {
            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                View v = tryInflate(name, context, attrs);
                if (v instanceof TextView) {
                    setTypeFace((TextView) v);
                }
                return v;
            }
        });
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        b1 = findViewById(R.id.button1);
        b2 = findViewById(R.id.button2);
        b3 = findViewById(R.id.button3);
        b4 = findViewById(R.id.button4);

        // Applied after setContentView, so this font replaces the one the factory already gave the
        // user_name view.
        AssetManager am = getAssets();
        Typeface tf = Typeface.createFromAsset(am, "fonts/MMHell.ttf");
        TextView tv = findViewById(R.id.user_name);
        tv.setTypeface(tf);

        //admob
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");// admob id
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        adView.loadAd(adRequest);


        b3.setOnClickListener(new View.OnClickListener() {// resList
            @Override
            public void onClick(View v) {
            Intent intent = new Intent(Main.this, ListDialog.class);
            startActivity(intent);
            }
        });
        b2.setOnClickListener(new View.OnClickListener() { // readdialog
            public void onClick(View v) {
                readdialog();
            }
        });

        b4.setOnClickListener(new View.OnClickListener() { // popup
            @Override
            public void onClick(View v) { PopupMenu popup = new PopupMenu(Main.this, v);
                popup.setOnMenuItemClickListener(Main.this);
                popup.inflate(R.menu.popup_menu);
                popup.show();
            }
        });

        // b1 opens the font settings through the same API-level chain used by ListDialog.
        b1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                checker();

            }
        });


    }
    /**
     * API 22 and below goes to showsetttingtwo, and everything higher goes to moresdk.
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
     * API 23 uses the tablet preview screen, and 24 or later uses the display font preview. For
     * example, API 28 reaches moresettting.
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
     * A null ResolveInfo means no installed activity matches the explicit component, so the bare
     * display settings action is started instead.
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
            startActivity(intentDisplaySettingv2);
        } else {
            startActivity(intentDisplaySetting);
        }
    }
    private void showsettting() {
        Intent intentDisplaySetting = new Intent(
                "android.settings.DISPLAY_SETTINGS");
        intentDisplaySetting.setClassName("com.android.settings",
                "com.android.settings.FontPreviewTablet");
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
        // Only this fallback adds a toast, which tells the user where to go within the generic
        // display settings screen.
        if (resolveInfo == null) {
            Intent intentDisplaySettingv4 = new Intent(
                    "android.settings.DISPLAY_SETTINGS");
            startActivity(intentDisplaySettingv4);
            Toast.makeText(this,"Click Font size and style",Toast.LENGTH_SHORT).show();
        } else {
            startActivity(intentDisplaySetting);
        }

    }

    /**
     * Build.VERSION.SDK is the API level as a string, parsed here for the comparisons in checker
     * and moresdk.
     */
    private int CheckSDK() {

        return Integer.parseInt(Build.VERSION.SDK);
    }


    /**
     * The dialog is not cancelable, so it closes only through its Send mail or Cancel button.
     */
    private void readdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setView(LayoutInflater.from(this).inflate(R.layout.dia_layout, null));
        builder.setPositiveButton("Send mail", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The body carries the brand, model and Android release, so feedback arrives with
                // device details. The intent is started only when some app can handle it;
                // otherwise the tap does nothing.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("plain/text");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@fontapp.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.feedback_change));
                intent.putExtra(Intent.EXTRA_TEXT,
                        "Brand-" + Build.MANUFACTURER + "\nModel-" + Build.MODEL + "\nAndroid-" + Build.VERSION.RELEASE + "\n\n");
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    // popup menu
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Handled items return true to mark the click as consumed, and unknown ids return false.
        switch (item.getItemId()) {
            case R.id.zfc_item:
                rootdia();
                return true;
            case R.id.rate_item:
                ratedia();
                return true;
            case R.id.emo_item:
                emodia();
                return true;
            case R.id.about_item:
                aboutdia();
                return true;
            default:
                return false;
        }
    }

    /**
     * FLAG_ACTIVITY_NO_HISTORY keeps the opened store page out of the back stack once the user
     * leaves it. rootdia and ratedia open their pages the same way.
     */
    private void emodia() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                .parse("https://play.google.com/store/apps/details?id=com.myanmar.android.mmlapps.emofont"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);

    }

    private void rootdia() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                .parse("https://play.google.com/store/apps/details?id=com.synd.zfont"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);

    }

    private void ratedia() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                .parse("https://play.google.com/store/apps/details?id=com.dorvivio.android.font.myanmar.flipfont.abcdef"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);

    }

    /**
     * Not cancelable, so the user must choose a button: Feedback opens the mail composer through
     * feedbackdia, and Close dismisses the dialog.
     */
    private void aboutdia() {
        AlertDialog.Builder aboutdia = new AlertDialog.Builder(this);
        aboutdia.setIcon(R.drawable.icon_about);
        aboutdia.setTitle("About");
        aboutdia.setCancelable(false);
        aboutdia.setMessage("Zawgyi One FlipFont"+"\n"+"Version 1.3(2019)"+"\n"+"feedback@fontapp.example");
        aboutdia.setPositiveButton("Feedback", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                feedbackdia();
            }
        });
        aboutdia.setNegativeButton("Close", null);
        aboutdia.show();
    }

    /**
     * Builds the same mail intent as readdialog's Send mail, but with the feedback_for subject
     * string. It is skipped silently when no app handles ACTION_SEND.
     */
    private void feedbackdia() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@fontapp.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.feedback_for));
        intent.putExtra(Intent.EXTRA_TEXT,
                "Brand-" + Build.MANUFACTURER + "\nModel-" + Build.MODEL + "\nAndroid-" + Build.VERSION.RELEASE + "\n\n");
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    // Font control
    private View tryInflate(String name, Context context, AttributeSet attrs) {
        // With no prefix, createView loads only fully qualified class names, such as support
        // library widgets. A bare tag like Button fails there and is retried as
        // android.widget.Button. If both attempts fail, it returns null, and the factory passes
        // that null on so the inflater creates the view itself.
        final View view;
        final LayoutInflater inflater = LayoutInflater.from(context);
        try {
            view = inflater.createView(name, null, attrs);
        } catch (Exception e) {
            // fall back to the framework widget package
            try {
                return inflater.createView("android.widget." + name, null, attrs);
            } catch (Exception e1) {
                return null;
            }
        }
        return view;
    }
    private void setTypeFace(TextView tv) {
        // Fonts come from the MyUtils cache, so every TextView shares one Typeface instead of
        // reloading the asset.
        Typeface tf = MyUtils.getFonts(this, "mml.ttf"); // set font.
        tv.setTypeface(tf);
    }

    //Admob
    @Override
    public void onPause() {
        // The ad is paused before super.onPause and resumed after super.onResume, which brackets
        // the time the activity is in the foreground.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // Releases the ad view before the activity's own teardown runs.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
