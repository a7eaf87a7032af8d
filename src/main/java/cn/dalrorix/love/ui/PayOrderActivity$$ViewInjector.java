/*
 * Binds PayOrderActivity's toolbar and three order text views by id from source. The Alipay and
 * WeChat buttons are wired to handleAliPay and handleWeixinPay through debouncing listeners. The
 * buttons are bound for clicks only, so reset nulls just the four view fields. Any missing id
 * fails in findRequiredView with the quoted description.
 */
package cn.dalrorix.love.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dalrorix.love.R;

public class PayOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.PayOrderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.pay_tv_fee, "field 'feeTextView'");
    target.feeTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay_tv_flower, "field 'flowerTextView'");
    target.flowerTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay_tv_vip, "field 'vipTextView'");
    target.vipTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay_b_alipay, "method 'handleAliPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.handleAliPay(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pay_b_weixin, "method 'handleWeixinPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.handleWeixinPay(p0);
        }
      });
  }

  public static void reset(cn.dalrorix.love.ui.PayOrderActivity target) {
    target.toolbar = null;
    target.feeTextView = null;
    target.flowerTextView = null;
    target.vipTextView = null;
  }
}
