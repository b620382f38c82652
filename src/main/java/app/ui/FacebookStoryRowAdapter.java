/*
 * Supplies the single add-to-story row in a recipient picker. getView builds a row or reuses one
 * through an AddToStoryViewHolder kept in the view tag. It logs a one-time impression through a
 * flag on the shared share-sheet session and picks the row's text from whether a page is linked.
 * It then binds the one-tap button to the current story setting, with a fresh share controller on
 * every bind.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class FacebookStoryRowAdapter extends BaseRowAdapter {
    private final Context context;
    private final UserSession userSession;
    private final StoryConfigHolder shareSheetState;
    private final StoryStatusProvider storyStatusProvider;
    private final AnalyticsModule moduleProvider;
    private final String[] recipientIds;

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void addViewTypes(ItemBinder itemBinder, Object model, Object state) {
        RecipientRowModel recipientRowModel = (RecipientRowModel) model;
        Void unusedState = (Void) state;
        // Every model maps to view type 0, the only type counted by getViewTypeCount.
        itemBinder.addViewType(0);
    }

    public FacebookStoryRowAdapter(Context context, UserSession userSession, StoryConfigHolder shareSheetState, StoryStatusProvider storyStatusProvider, String[] recipientIds, AnalyticsModule moduleProvider) {
        this.context = context;
        this.userSession = userSession;
        this.shareSheetState = shareSheetState;
        this.storyStatusProvider = storyStatusProvider;
        this.recipientIds = recipientIds;
        this.moduleProvider = moduleProvider;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object model, Object state) {
        View rowView = convertView;
        // Setup that depends only on resources runs once per inflated row; recycled rows already
        // carry their holder in the tag and skip it.
        if (convertView == null) {
            rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recipient_picker_add_to_fb_story, parent, false);
            AddToStoryViewHolder addToStoryViewHolder = new AddToStoryViewHolder(rowView);
            ViewGroup.LayoutParams layoutParams = addToStoryViewHolder.icon.getLayoutParams();
            Resources resources = parent.getResources();
            // The icon is made square at the medium avatar size, so a dimension of 48 px gives a
            // 48 by 48 px icon.
            layoutParams.height = layoutParams.width = resources.getDimensionPixelSize(R.dimen.avatar_size_medium);
            addToStoryViewHolder.icon.setLayoutParams(layoutParams);
            // getDimensionPixelSize already returns pixels, so the size is applied with
            // COMPLEX_UNIT_PX to avoid scaling it a second time.
            addToStoryViewHolder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.font_medium));
            addToStoryViewHolder.label.setTypeface(TypefaceProvider.getTypeface());
            addToStoryViewHolder.targetName.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.font_medium));
            addToStoryViewHolder.targetName.setTypeface(TypefaceProvider.getTypeface());
            rowView.setTag(addToStoryViewHolder);
        }
        AddToStoryViewHolder holder = (AddToStoryViewHolder) rowView.getTag();
        RecipientRowModel recipientRowModel = (RecipientRowModel) model;
        StoryConfigHolder shareSheetState = this.shareSheetState;
        // A new controller is built on each bind from the adapter's fixed fields and handed to the
        // one-tap button below.
        StoryFacebookShareController controller = new StoryFacebookShareController(this.context, this.userSession, shareSheetState, this.storyStatusProvider, this.recipientIds, this.moduleProvider);
        // Log the row impression only once per share sheet
        if (!shareSheetState.session.facebookStoryRowImpressionLogged) {
            // The flag lives on the session object shared across the share sheet, so later binds
            // of this row, including rebinds of a recycled row, skip the event.
            shareSheetState.session.facebookStoryRowImpressionLogged = true;
            AnalyticsEvent.create("direct_share_sheet_facebook_story_row_impression", shareSheetState.session.analyticsModule).send();
        }
        // With a linked page, the target-name line is shown and the label carries the page name;
        // otherwise the target line is hidden, so a recycled row does not keep the page text.
        if (ContactsSource.hasLinkedPage(this.userSession)) {
            holder.targetName.setVisibility(View.VISIBLE);
            holder.targetName.setText(R.string.direct_recipient_your_fb_page_story);
            holder.label.setText(AccountHelper.getLinkedPage(this.userSession).name);
        } else {
            holder.targetName.setVisibility(View.GONE);
            holder.label.setText(R.string.direct_recipient_your_fb_story);
        }
        // With no drawable the background is left untouched, so a recycled row keeps whatever
        // background it already had.
        if (recipientRowModel.drawable != null) {
            holder.root.setBackground(recipientRowModel.drawable);
        }
        // The button reflects the story setting read from the status provider at bind time.
        holder.oneTapButton.bind(this.storyStatusProvider.get().getSetting(StorySettingKey.FACEBOOK_STORY), controller);
        return rowView;
    }
}
