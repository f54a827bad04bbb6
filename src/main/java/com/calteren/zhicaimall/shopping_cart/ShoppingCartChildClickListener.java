/*
 * Wraps one child cart row's click handling: it keeps the reduce and add views, the shared count
 * holder, the row position, the number label, the cart item and the view holder. On each click it
 * hands them, plus the clicked view, to the adapter's
 * _lambda$convert$2$ShoppingCartChildRlvAdapter method.
 */
package com.calteren.zhicaimall.shopping_cart;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.widget.NoDoubleClickImageView;
import com.calteren.zhicaimall.shopping_cart.bean.ShoppingCartBean;

import java.util.concurrent.atomic.AtomicInteger;

public final class ShoppingCartChildClickListener implements View.OnClickListener {
   public final ShoppingCartChildRlvAdapter adapter;
   public final NoDoubleClickImageView reduceView;
   /**
    * Mutable holder; each click passes this same object, so a count written through it is still
    * there on the next click.
    */
   public final AtomicInteger countRef;
   public final Integer position;
   public final TextView numberView;
   public final NoDoubleClickImageView addView;
   public final ShoppingCartBean.CartsDTO cart;
   public final BaseViewHolder holder;

   public ShoppingCartChildClickListener(ShoppingCartChildRlvAdapter adapter, NoDoubleClickImageView reduceView, AtomicInteger countRef, Integer position, TextView numberView, NoDoubleClickImageView addView, ShoppingCartBean.CartsDTO cart, BaseViewHolder holder) {
      this.adapter = adapter;
      this.reduceView = reduceView;
      this.countRef = countRef;
      this.position = position;
      this.numberView = numberView;
      this.addView = addView;
      this.cart = cart;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      // Forwards the stored values in the order the adapter method declares them, with the clicked
      // view last; this class adds no logic of its own.
      this.adapter._lambda$convert$2$ShoppingCartChildRlvAdapter(this.reduceView, this.countRef, this.position, this.numberView, this.addView, this.cart, this.holder, view);
   }
}
