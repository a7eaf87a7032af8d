/*
 * Builds the User-Agent value once in the constructor and hands back the same string from every
 * get call.
 */
package cn.dalrorix.love.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import cn.dalrorix.love.util.Ln;

import javax.inject.Provider;

/**
 * User-Agent header value: package name and version, Android release and device model.
 */
public class UserAgentProvider implements Provider<String> {

    private final String userAgent;

    public UserAgentProvider(Context context) {
        String version = "";
        // A failed package lookup is caught and logged, so construction still succeeds and the
        // value is still built.
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Ln.w("package info not found", e);
        }
        userAgent = context.getPackageName() + "/" + version
                + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    @Override
    public String get() {
        return userAgent;
    }
}
