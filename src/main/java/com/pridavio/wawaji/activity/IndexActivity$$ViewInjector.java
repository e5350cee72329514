/*
 * Binds the views of IndexActivity's layout to its fields and connects its clicks. inject looks up
 * each required view by id through the ButterKnife Finder in source, casts it to the field's type
 * and stores it on target. For each clickable id it installs a listener that passes the clicked
 * View to target.onViewClicked, so every click on this screen ends up in that one switch. reset
 * nulls the same fourteen fields. inject must run after the layout is in place, because each
 * lookup is a required one.
 */
package com.pridavio.wawaji.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;
import com.pridavio.wawaji.view.CircleImageView;
import com.pridavio.wawaji.view.CustomTextView;
import com.pridavio.wawaji.view.MarqueeText;

public class IndexActivity$$ViewInjector {
  /**
   * The text given to each findRequiredView call names the field or method that asked for the
   * view, for use in the error when the id is not found in source. Each cast is a plain Java cast,
   * so a view of another class throws ClassCastException here.
   */
  public static void inject(ButterKnife.Finder finder, final IndexActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.index_integral, "field 'indexIntegral'");
    target.indexIntegral = (TextView) view;
    view = finder.findRequiredView(source, R.id.index_currency, "field 'indexCurrency'");
    target.indexCurrency = (TextView) view;
    // This view is both a field and a click source: it is stored first, then given the listener
    // that forwards to onViewClicked.
    view = finder.findRequiredView(source, R.id.index_message, "field 'indexMessage' and method 'onViewClicked'");
    target.indexMessage = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.index_join, "field 'indexJoin' and method 'onViewClicked'");
    target.indexJoin = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.index_choose, "field 'indexChoose' and method 'onViewClicked'");
    target.indexChoose = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.index_shop, "field 'indexShop' and method 'onViewClicked'");
    target.indexShop = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.index_title, "field 'indexTitle' and method 'onViewClicked'");
    target.indexTitle = (CircleImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Stored straight from the lookup because no listener follows for this id.
    target.indexName = (TextView) finder.findRequiredView(source, R.id.index_name, "field 'indexName'");
    view = finder.findRequiredView(source, R.id.index_recharge, "field 'indexRecharge' and method 'onViewClicked'");
    target.indexRecharge = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.rank_first = (CircleImageView) finder.findRequiredView(source, R.id.rank_first, "field 'rank_first'");
    view = finder.findRequiredView(source, R.id.rank_second, "field 'rank_second'");
    target.rank_second = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.rank_third, "field 'rank_third'");
    target.rank_third = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.marqueeText_right, "field 'marqueeTextRight'");
    target.marqueeTextRight = (MarqueeText) view;
    view = finder.findRequiredView(source, R.id.custom_text, "field 'customText'");
    target.customText = (CustomTextView) view;
    // rank, sign_up_btn, share_btn and fans_group_btn only take clicks: no field holds them, so
    // reset has nothing to clear for these four.
    view = finder.findRequiredView(source, R.id.rank, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sign_up_btn, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.share_btn, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fans_group_btn, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears only the fields. The listeners set by inject stay attached to their views.
   */
  public static void reset(IndexActivity target) {
    target.indexIntegral = null;
    target.indexCurrency = null;
    target.indexMessage = null;
    target.indexJoin = null;
    target.indexChoose = null;
    target.indexShop = null;
    target.indexTitle = null;
    target.indexName = null;
    target.indexRecharge = null;
    target.rank_first = null;
    target.rank_second = null;
    target.rank_third = null;
    target.marqueeTextRight = null;
    target.customText = null;
  }
}
