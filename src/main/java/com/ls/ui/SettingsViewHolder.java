/*
 * Caches a row's title view so that recycled rows skip findViewById.
 */
package com.ls.ui;

import android.widget.TextView;

final class SettingsViewHolder
{
   final SettingsAdapter adapter;
   TextView titleView;

   SettingsViewHolder(SettingsAdapter adapter)
   {
      this.adapter = adapter;
   }
}
