/*
 * Binds the activity's views from a layout source. It stores the required toolbar in the target's
 * field and sends debounced clicks on the certification view to the target's handleIdCert. reset
 * clears the toolbar reference.
 */
package cn.dalrorix.love.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dalrorix.love.R;

public class ProfileCertActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.ProfileCertActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) view;

        view = finder.findRequiredView(source, R.id.cert_id, "method 'handleIdCert'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.handleIdCert(p0);
                    }
                });
    }

    /**
     * Only the toolbar field is cleared; the click listener stays attached to its view.
     */
    public static void reset(cn.dalrorix.love.ui.ProfileCertActivity target) {
        target.toolbar = null;
    }
}
