/*
 * Binds the image and four text views of a delivery row into DeliverAdapter.ViewHolder, and reset
 * sets those five fields back to null. Every id is looked up in the source view by the Finder and
 * cast to the field's type, so a view of another type under an id fails with ClassCastException.
 */
package com.pridavio.wawaji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavio.wawaji.R;

public class DeliverAdapter$ViewHolder$$ViewInjector {
  /**
   * The names in the messages follow the holder's fields, not the ids; for example doll_item_img
   * fills dollItemImg.
   */
  public static void inject(ButterKnife.Finder finder, final com.pridavio.wawaji.adapter.DeliverAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.doll_item_img, "field 'dollItemImg'");
    target.dollItemImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.deliver_title, "field 'deliverTitle'");
    target.deliverTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.deliver_inte, "field 'deliverInte'");
    target.deliverInte = (TextView) view;
    view = finder.findRequiredView(source, R.id.deliver_curr, "field 'deliverCurr'");
    target.deliverCurr = (TextView) view;
    view = finder.findRequiredView(source, R.id.deliver_postage, "field 'deliverPostage'");
    target.deliverPostage = (TextView) view;
  }

  public static void reset(com.pridavio.wawaji.adapter.DeliverAdapter.ViewHolder target) {
    target.dollItemImg = null;
    target.deliverTitle = null;
    target.deliverInte = null;
    target.deliverCurr = null;
    target.deliverPostage = null;
  }
}
