/*
 * Holds the data for one settings list entry as plain fields with getters and setters, none of
 * which check or transform values. SettingsAdapter reads only the title for each row and the id
 * for getItemId.
 */
package com.ls.ui;

/**
 * Data for one entry of the settings list.
 */

public final class SettingsItem
{
   /**
    * Fields start at Java defaults: zero for numbers, null for strings and false for flags, so
    * visible and selectable stay false until they are set.
    */
   private int layoutMode;
   private int columnCount;
   private int sortIndex;
   private long itemId;
   private String title;
   private String subtitle;
   private String summary;
   private String actionText;
   private String description;
   private String tag;
   private String hint;
   private String footer;
   private boolean checked;
   private boolean visible;
   private boolean selectable;

   /**
    * Leaves every field at its default, including an id of 0.
    */
   public SettingsItem()
   {
   }

   /**
    * Sets only the id and title, and the remaining fields keep their defaults.
    */
   public SettingsItem(long id, String title)
   {
      this.itemId = id;
      this.title = title;
   }

   /**
    * @return id value
    */
   public long getItemId()
   {
      // Returned unchanged by SettingsAdapter.getItemId for this item's row.
      return itemId;
   }

   public void setLayoutMode(int layoutMode)
   {
      this.layoutMode = layoutMode;
   }

   /**
    * @param itemId the item id
    */
   public void setItemId(long itemId)
   {
      this.itemId = itemId;
   }

   public void setTitle(String title)
   {
      this.title = title;
   }

   /**
    * Only stores the flag, and the adapter still counts and draws the item whatever its value.
    */
   public void setVisible(boolean visible)
   {
      this.visible = visible;
   }

   public String getTitle()
   {
      // Passed straight to TextView.setText by the adapter, and a null title shows as empty text.
      return title;
   }

   public void setColumnCount(int columnCount)
   {
      this.columnCount = columnCount;
   }

   public void setSubtitle(String subtitle)
   {
      this.subtitle = subtitle;
   }

   /**
    * Stores the state only, and no view is updated here.
    */
   public void setChecked(boolean checked)
   {
      this.checked = checked;
   }

   public void setSortIndex(int sortIndex)
   {
      this.sortIndex = sortIndex;
   }

   public void setSelectable(boolean selectable)
   {
      this.selectable = selectable;
   }

   public String getSubtitle()
   {
      return subtitle;
   }

   public boolean isVisible()
   {
      return visible;
   }

   /**
    * @param summary the summary
    */
   public void setSummary(String summary)
   {
      this.summary = summary;
   }

   /**
    * @return summary
    */
   public String getSummary()
   {
      return summary;
   }

   public int getColumnCount()
   {
      return columnCount;
   }

   public String getActionText()
   {
      return actionText;
   }

   public int getSortIndex()
   {
      return sortIndex;
   }

   /**
    * @param actionText the button text
    */
   public void setActionText(String actionText)
   {
      this.actionText = actionText;
   }

   public void setTag(String tag)
   {
      this.tag = tag;
   }

   public int getLayoutMode()
   {
      return layoutMode;
   }

   public void setDescription(String description)
   {
      this.description = description;
   }

   public String getTag()
   {
      return tag;
   }

   public String getDescription()
   {
      return description;
   }

   /**
    * @param hint the hint text
    */
   public void setHint(String hint)
   {
      this.hint = hint;
   }

   public String getHint()
   {
      return hint;
   }

   public boolean isChecked()
   {
      return checked;
   }

   public void setFooter(String footer)
   {
      this.footer = footer;
   }

   public boolean isSelectable()
   {
      return selectable;
   }

   public String getFooter()
   {
      return footer;
   }
}
