/*
 * Looks up and caches the views of a search bar layout, inflates the results list from a stub as
 * either a RecyclerView or a ListView, and applies an optional style. The constructor does all of
 * this work, so every field is ready once it returns. Any style entry that is -1, or a null
 * drawable, leaves that view's layout default in place.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;

import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.ui.widget.search.ImeBackButtonHandlerFrameLayout;
import com.dalnera.ui.widget.searchedittext.SearchEditText;

import info.greensoft.igplus.R;

public final class SearchBarHolder {
  public final ImeBackButtonHandlerFrameLayout layout;
  public final ColorFilterAlphaImageView backArrow;
  public final ColorFilterAlphaImageView searchBarGlyph;
  public final SearchEditText searchField;
  public final View searchBackgroundView;
  public final View searchBarShadow;
  public final View searchBarUnderline;
  public final View searchFieldContainer;
  public final View resultsContainer;
  /**
   * This field is not final because only the ListView branch assigns it.
   */
  public ListView resultsList;

  public SearchBarHolder(ImeBackButtonHandlerFrameLayout paramImeBackButtonHandlerFrameLayout, SearchBarStyle paramSearchBarStyle, boolean isRecyclerView) {
    this.layout = paramImeBackButtonHandlerFrameLayout;
    this.searchBackgroundView = this.layout.findViewById(R.id.search_background_view);
    this.searchBarUnderline = this.layout.findViewById(R.id.search_bar_underline);
    this.searchBarShadow = this.layout.findViewById(R.id.search_bar_shadow);
    this.searchBarGlyph = (ColorFilterAlphaImageView)this.layout.findViewById(R.id.search_bar_glyph);
    this.searchFieldContainer = this.layout.findViewById(R.id.search_bar_field_container);
    this.searchField = ((SearchEditText)this.layout.findViewById(R.id.search_bar_real_field));
    this.backArrow = ((ColorFilterAlphaImageView)this.layout.findViewById(R.id.back_arrow));
    this.resultsContainer = this.layout.findViewById(R.id.search_results_container);
    this.layout.findViewById(R.id.search_loading_spinner);
    // A ViewStub can inflate only once, and its layout resource must be set before inflate() is
    // called. Each branch below does both steps exactly once.
    ViewStub localViewStub = (ViewStub)this.layout.findViewById(R.id.search_overlay_list_stub);
    if (isRecyclerView) {
      // resultsList stays null in RecyclerView mode
      localViewStub.setLayoutResource(R.layout.search_recycler_view);
      // The inflated RecyclerView is kept only in this local variable, so no field refers to it
      // afterwards.
      RecyclerView localRecyclerView = (RecyclerView)localViewStub.inflate();
      ElevationCompat.impl.apply(localRecyclerView, false);
    } else {
      localViewStub.setLayoutResource(R.layout.layout_listview);
      this.resultsList = ((ListView)localViewStub.inflate());
    }
    // A null style skips every customisation below.
    if (paramSearchBarStyle != null) {
      // -1 marks "leave unchanged". As an ARGB int, -1 is 0xFFFFFFFF (opaque white), so that
      // colour value is also treated as unchanged.
      if (paramSearchBarStyle.fieldContainerColor != -1) {
        this.searchFieldContainer.setBackgroundColor(paramSearchBarStyle.fieldContainerColor);
      }
      if (paramSearchBarStyle.resultsBackgroundColor != -1) {
        this.resultsContainer.setBackgroundColor(paramSearchBarStyle.resultsBackgroundColor);
      }
      // Only the ListView mode sets resultsList. In RecyclerView mode, the list
      // background color is not applied.
      if (paramSearchBarStyle.listBackgroundColor != -1 && this.resultsList != null) {
        this.resultsList.setBackgroundColor(paramSearchBarStyle.listBackgroundColor);
      }
      if (paramSearchBarStyle.searchBackgroundColor != -1) {
        this.searchBackgroundView.setBackgroundColor(paramSearchBarStyle.searchBackgroundColor);
      }
      if (paramSearchBarStyle.backArrowDrawable != null) {
        this.backArrow.setImageDrawable(paramSearchBarStyle.backArrowDrawable);
      }
      if (paramSearchBarStyle.backArrowBackgroundColor != -1) {
        this.backArrow.setBackgroundColor(paramSearchBarStyle.backArrowBackgroundColor);
      }
      if (paramSearchBarStyle.glyphColor != -1) {
        // The glyph is tinted through its normal-state color filter rather than by a background
        // change.
        this.searchBarGlyph.setNormalColorFilter(paramSearchBarStyle.glyphColor);
      }
      if (paramSearchBarStyle.textColor != -1) {
        this.searchField.setTextColor(paramSearchBarStyle.textColor);
      }
    }
  }
}
