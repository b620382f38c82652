/*
 * Renders the business/user section of the location info page as one rounded-corner card holding a
 * photo grid for the section's media, a business row for its user, or both. getView inflates the
 * card with only the parts the section needs and keeps their holders in a SectionHolder tag.
 * bindView then fills them from the section and its CollectionState. Image loading, cell clicks
 * and cell tracking go to helper objects that each hold this adapter. The action handler,
 * analytics module and session are passed on to the photo grid binder.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.common.ui.text.TitleTextView;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.widget.roundedcornerlayout.RoundedCornerLinearLayout;

import info.greensoft.igplus.R;

public final class SectionRowAdapter extends RowAdapter {
	private final Context context;
	private final ActionHandler businessInfo;
	private final AnalyticsModule mediaInfo;
	private final UserSession actionBinder;
	private final View.OnClickListener profileClickListener;

	/**
	 * Each helper is created once per adapter with a reference back to it and passed to every grid
	 * bind.
	 */
	private final CellImageLoader imageLoader = new MediaImageLoader(this);
	private final GridCellListener gridCellListener = new GridCellClickListener(this);
	private final CellTracker cellTracker = new MediaCellTracker(this);

	public SectionRowAdapter(Context context, ActionHandler businessInfo, AnalyticsModule mediaInfo, UserSession actionBinder, View.OnClickListener profileClickListener) {
		this.context = context;
		this.businessInfo = businessInfo;
		this.mediaInfo = mediaInfo;
		this.actionBinder = actionBinder;
		this.profileClickListener = profileClickListener;
	}

	@Override
	public final int getViewTypeCount() {
		return 1;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent,
			Object data, Object metadata) {
		LocationSection section = (LocationSection) data;
		CollectionState state = (CollectionState) metadata;
		// The child views are chosen from the section at inflate time only. A recycled view built
		// for a different section shape is dropped and a new one is inflated.
		if (view != null) {
			SectionHolder recycledHolder = (SectionHolder) view.getTag();
			// A recycled view is kept only if its media holder is present exactly when the section
			// has media, and its business holder exactly when the section has a user.
			if ((recycledHolder.mediaHolder != null) != (section.media != null)
					|| (recycledHolder.businessHolder != null) != (section.user != null)) {
				view = null;
			}
		}
		if (view == null) {
			LinearLayout rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.location_page_single_section_rounded_corner_linear_layout,
					parent, false);
			RoundedCornerLinearLayout container = (RoundedCornerLinearLayout) rootView.findViewById(R.id.container);
			PhotoGridHolder photoGridHolder = null;
      if (section.media != null) {
      	// The grid uses the default column count, and its own tag is the PhotoGridHolder kept
      	// below.
      	View media = PhotoGridRowBinder.createView(context, GridColumns.DEFAULT.columns);
      	container.addView(media);
      	photoGridHolder = (PhotoGridHolder) media.getTag();
      }
			BusinessHolder businessHolder = null;
			if (section.user != null) {
				View businessView = LayoutInflater.from(context).inflate(R.layout.location_page_business_row,
						container, false);
				// The holder keeps the profile image, username and view-profile views so later
				// binds skip repeated lookups.
				businessView.setTag(new BusinessHolder( (CircularImageView) businessView.findViewById(R.id.profile_imageview),
						 (TextView) businessView.findViewById(R.id.username),  (TitleTextView) businessView.findViewById(R.id.view_profile) ));
				container.addView(businessView);
				businessHolder = (BusinessHolder) businessView.getTag();
			}
			rootView.setTag(new SectionHolder( container, photoGridHolder, businessHolder ));
			view = rootView;
		}
		// Binds on every call, for new and recycled views alike, through the holder created at
		// inflation.
		bindView(context, (SectionHolder) view.getTag(), state, gridCellListener, imageLoader, businessInfo, cellTracker, mediaInfo, actionBinder, section, profileClickListener);
    return view;
	}

	private static void bindView(Context context, SectionHolder sectionHolder, CollectionState state,
			GridCellListener gridCellListener, CellImageLoader imageLoader, ActionHandler businessInfo, CellTracker cellTracker,
			AnalyticsModule mediaInfo, UserSession actionBinder, LocationSection section, View.OnClickListener profileClickListener) {
		int position;
		// With a null state, the grid binds from position 0.
		if (state == null) {
			position = 0;
		} else {
			position = state.position;
		}
		if (section.media != null) {
			// Each part is bound only when the section has the data and the view has the matching
			// holder; the recycle check in getView keeps these in step.
			if (sectionHolder.mediaHolder != null) {
				PhotoGridRowBinder.bind(sectionHolder.mediaHolder, section.media, true, position, gridCellListener, imageLoader, businessInfo, cellTracker, mediaInfo, actionBinder);
			}
		}
		if (section.user != null) {
			if (sectionHolder.businessHolder != null) {
				BusinessHolder h = sectionHolder.businessHolder;
				User user = section.user;
				// Each child view is null-checked on its own before use.
				if (h.profileImage != null) {
					h.profileImage.setUrl(user.getProfilePicUrl());
				}
        if (h.usernameText != null) {
        	h.usernameText.setText(user.getUsername());
        }
				if (h.viewProfile != null) {
					h.viewProfile.setText(context.getResources().getString(R.string.view_profile));
					// The same profile click listener is set on every bind, replacing any earlier
					// one.
					h.viewProfile.setOnClickListener(profileClickListener);
				}
			}
		}
	}
	@Override
	public final void bindRow(ItemBinder binder, Object item, Object metadata) {
		LocationSection section = (LocationSection) item;
		CollectionState state = (CollectionState) metadata;
		// There is only one view type, so every row uses type 0; the cast section and state are
		// not otherwise used.
		binder.setViewType(0);
	}
}
