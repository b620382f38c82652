/*
 * Turns a list of SettingItem rows into list views: each row's view type, taken from its enum
 * ordinal, picks a layout in createRowView and a holder in bindRowView that fills it. Switch rows
 * write their new state to AppSettings only when TrialManager allows access; otherwise they revert
 * and show the trial prompt, and the pass code switch opens PassCodeActivity instead. A Timer
 * started in the constructor posts to a Handler every second, which rewrites the trial timer row's
 * text from TrialManager. The holders list is the state shared between binding and that refresh.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.Switch;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SettingsAdapter extends ArrayAdapter<SettingItem> implements OnCheckedChangeListener
{
    /**
     * Handler() binds to the Looper of the thread that constructs the adapter, so the Timer's
     * background posts run the refresh on that thread, where touching views is allowed.
     */
    private Handler handler = new Handler();

    /**
     * Only TrialTimerTextViewHolder entries are refreshed; other holder types in the list are
     * passed over.
     */
    private Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {
            // The loop locks holders so it does not walk the list while it is being changed.
            synchronized (holders) {
	            for (BaseViewHolder holder : holders)
	            {
	                if (holder instanceof TrialTimerTextViewHolder)
	                    ((TrialTimerTextViewHolder) holder).refreshText();
	            }
            }
        }
    };
	
	public SettingsAdapter(final Context activity, final List<SettingItem> list)
	{
		super(activity, 0, list);
		// The timer starts as soon as the adapter exists, whether or not a trial timer row is ever
		// bound; until one is, each tick finds an empty list.
		startTrialTimer();
	}
	
	private void startTrialTimer() {
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                handler.post(refreshRunnable);
            }
        };

        // The first tick comes after 1000 ms and later ones every 1000 ms, each measured from when
        // the previous run started.
        timer.schedule(task, 1000, 1000);
    }
	
	@Override
	public int getViewTypeCount() {
	    // One view type per SettingItemViewType constant lets ListView keep a separate recycling
	    // pool per layout, and getItemViewType returns ordinals that always fall within that
	    // count.
	    return SettingItem.SettingItemViewType.values().length;
	}
	
	@Override
    public int getItemViewType(final int position) {
        return getItem(position).getViewItemType().ordinal();
    }
    
	/**
	 * Header rows report themselves as not selectable, and every other type is selectable.
	 */
	public boolean isSelectable(final int position) {
	    return getItemViewType(position) != SettingItem.SettingItemViewType.HEADER.ordinal();
	}
	
	@SuppressWarnings(value = {
        "rawtypes", "unchecked"
    })
    @Override
    public View getView(final int position, final View rowView, final ViewGroup parent)
    {
        final SettingItem currentItem = getItem(position);

        // ListView hands back only a recycled view of the same view type, so reusing rowView keeps
        // the matching layout. A new holder is still built on every call and looks up its child
        // views again.
        View newRawView = rowView != null ? rowView : createRowView(getItemViewType(position));
        bindRowView(getItemViewType(position), newRawView, currentItem, position);
        return newRawView;
    }

    @SuppressWarnings(value = {
        "rawtypes", "unchecked"
    })
    private void bindRowView(final int dataType, final View rowView, final Object currentItem, final int index) {
        // Each cast relies on the item's class matching its declared view type, for example a
        // DIVIDER row really being a SettingItem.Divider.
        if (dataType == SettingItem.SettingItemViewType.DIVIDER.ordinal()) {
            new DividerViewHolder(rowView).bind((SettingItem.Divider)currentItem, index);
        } else if (dataType == SettingItem.SettingItemViewType.SWITCH_BUTTON.ordinal()) {
            new SwitchButtonViewHolder(rowView).bind((SettingItem.SwitchButton)currentItem, index);
        } else if (dataType == SettingItem.SettingItemViewType.HEADER.ordinal()) {
            new HeaderViewHolder(rowView).bind((SettingItem.Header)currentItem, index);
        } else if (dataType == SettingItem.SettingItemViewType.TEXT.ordinal()) {
            new TextViewHolder(rowView).bind((SettingItem.Text)currentItem, index);
        } else if (dataType == SettingItem.SettingItemViewType.TRIAL_TIMER_TEXT.ordinal()) {
            // The list is cleared first, so only the most recently bound trial timer holder is
            // tracked and refreshed each second.
            holders.clear();
            holders.add(new TrialTimerTextViewHolder(rowView).bind((SettingItem.TrialTimerText)currentItem, index));
        }
    }
	
	/**
	 * The inflated view is created without a parent, and a type not listed here returns null.
	 */
	private View createRowView(final int dataType) {
        View rowView = null;
        if(dataType == SettingItem.SettingItemViewType.DIVIDER.ordinal())
            rowView = LayoutInflater.from(getContext()).inflate(R.layout.ir_setting_divider_row_item, null);
        else if(dataType == SettingItem.SettingItemViewType.SWITCH_BUTTON.ordinal())
            rowView = LayoutInflater.from(getContext()).inflate(R.layout.ir_setting_switch_button_row_item, null);
        else if(dataType == SettingItem.SettingItemViewType.HEADER.ordinal())
            rowView = LayoutInflater.from(getContext()).inflate(R.layout.ir_setting_header_row_item, null);
        else if(dataType == SettingItem.SettingItemViewType.TEXT.ordinal())
            rowView = LayoutInflater.from(getContext()).inflate(R.layout.ir_setting_text_row_item, null);
        else if(dataType == SettingItem.SettingItemViewType.TRIAL_TIMER_TEXT.ordinal())
            rowView = LayoutInflater.from(getContext()).inflate(R.layout.ir_setting_text_row_item, null);
        return rowView;
    }
	
	/**
	 * The constructor ignores the view, so subclasses look up their own child views. bind returns
	 * the holder so that bindRowView can keep it in holders.
	 */
	public abstract static class BaseViewHolder<T>
	{
		public BaseViewHolder(final View itemView) {
		}
	
	    public abstract BaseViewHolder bind(T currentItem, int index);
	}

    private List<BaseViewHolder> holders = new ArrayList<>();
	
    public static class DividerViewHolder extends BaseViewHolder<SettingItem.Divider>
	{
		public DividerViewHolder(final View itemView) {
		    super(itemView);
		}
	
	    /**
	     * Divider rows have nothing to fill in, so bind just returns the holder.
	     */
	    public DividerViewHolder bind(final SettingItem.Divider currentItem, final int index) {
	        return this;
	    }
	}

	public class HeaderViewHolder extends BaseViewHolder<SettingItem.Header>
	{
	    private TextView textView;

	    public HeaderViewHolder(final View view)
	    {
	        super(view);
	        this.textView = (TextView)view.findViewById(R.id.ir_setting_header);
	    }

	    public HeaderViewHolder bind(final SettingItem.Header currentItem, final int index)
	    {
	    	this.textView.setText(currentItem.title);
	    	this.textView.setTypeface(FontLoader.getRegularFont(textView.getContext()));
	        return this;
	    }
	}

    public class TextViewHolder extends BaseViewHolder<SettingItem.Text>
    {
        private Handler handler;
        private Runnable runnable;
        private TextView textView;

        public TextViewHolder(final View view)
        {
            super(view);
            this.textView = (TextView)view.findViewById(R.id.ir_setting_text);
        }

        /**
         * The subtitle is stored as the view's tag rather than shown. The value in iconRes is
         * applied as the text colour, and endIconRes as the gravity.
         */
        public TextViewHolder bind(final SettingItem.Text currentItem, final int index)
        {
        	this.textView.setText(currentItem.text);
            this.textView.setOnClickListener(currentItem.clickListener);
            this.textView.setTag(currentItem.subtitle);
            this.textView.setTypeface(FontLoader.getRegularFont(textView.getContext()));

            if(currentItem.iconRes != null)
                this.textView.setTextColor(currentItem.iconRes);

            if(currentItem.endIconRes != null)
                this.textView.setGravity(currentItem.endIconRes);
            else if(DeviceInfo.isRtlLayout())
            	this.textView.setGravity(Gravity.RIGHT);
            else
            	this.textView.setGravity(Gravity.LEFT);

            return this;
        }
    }

    public class TrialTimerTextViewHolder extends BaseViewHolder<SettingItem.TrialTimerText>
    {
        private TextView textView;

        public TrialTimerTextViewHolder(final View view)
        {
            super(view);
            this.textView = (TextView)view.findViewById(R.id.ir_setting_text);
        }

        public TrialTimerTextViewHolder bind(final SettingItem.TrialTimerText currentItem, final int index)
        {
        	this.textView.setText(currentItem.text);
            this.textView.setOnClickListener(currentItem.clickListener);
            this.textView.setTag(currentItem.subtitle);
            this.textView.setTypeface(FontLoader.getRegularFont(textView.getContext()));

            if(currentItem.iconRes != null)
                this.textView.setTextColor(currentItem.iconRes);

            // Unlike TextViewHolder, this row defaults to right alignment whatever the layout
            // direction.
            if(currentItem.endIconRes != null)
                this.textView.setGravity(currentItem.endIconRes);
            else
            	this.textView.setGravity(Gravity.RIGHT);

            return this;
        }

        /**
         * This is called from the timer's refresh and overwrites the text set in bind with
         * TrialManager's current remaining-time text.
         */
        public void refreshText() {
            textView.setText(TrialManager.getRemainingTimeText());
        }
    }

    public class SwitchButtonViewHolder extends BaseViewHolder<SettingItem.SwitchButton>
	{
	    private TextView titleView;
	    private Switch toggle;
	    private TextView descriptionView;

	    public SwitchButtonViewHolder(final View itemView)
	    {
	    	super(itemView);
	        this.titleView = (TextView) itemView.findViewById(R.id.ir_switch_button_title);
	        this.toggle = (Switch) itemView.findViewById(R.id.ir_switch_button);
	        this.descriptionView = (TextView) itemView.findViewById(R.id.ir_switch_button_description);
	    }

	    public SwitchButtonViewHolder bind(final SettingItem.SwitchButton currentItem, final int index)
	    {
	        titleView.setText(currentItem.title);
	        // getContext() here is the adapter's context, reached from this inner class.
	        titleView.setTypeface(FontLoader.getRegularFont(getContext()));

	        toggle.setTag(currentItem.tag);
            // The old listener is removed before setChecked, so binding a recycled toggle does not
            // fire the previous row's handler and write its setting.
            toggle.setOnCheckedChangeListener(null);
            toggle.setOnClickListener(null);
	        toggle.setChecked(currentItem.checked);
	        // A new listener is attached per bind and chooses its action from the tag string set
	        // just above.
	        toggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton arg0, boolean checked) {
					if(toggle.getTag() != null)
					{
						if(toggle.getTag().equals("ghost_mode"))
						{
							// Every tag except the pass code one runs the same gate: without
							// access, the toggle is flipped back and the trial prompt shown. The
							// early return then skips the item update at the end, so the stored
							// item keeps its old value. CompoundButton does not notify listeners
							// of a setChecked made from within its own listener, so the revert
							// does not re-enter this method.
							if(!TrialManager.isAccessAllowed())
					        {
					        	toggle.setChecked(!checked);
					        	TrialManager.showTrialPromptFromActivity((SettingsActivity) getContext());
					        	return;
					        }
							
							AppSettings.setGhostModeEnabled(checked);
							
							((SettingsActivity) getContext()).rebuildItems();
							notifyDataSetChanged();
						}
						else if(toggle.getTag().equals("copy_comment"))
						{
							if(!TrialManager.isAccessAllowed())
					        {
					        	toggle.setChecked(!checked);
					        	TrialManager.showTrialPromptFromActivity((SettingsActivity) getContext());
					        	return;
					        }
							
							AppSettings.setCopyCommentEnabled(checked);
						}
						else if(toggle.getTag().equals("copy_post_content"))
						{
							if(!TrialManager.isAccessAllowed())
					        {
					        	toggle.setChecked(!checked);
					        	TrialManager.showTrialPromptFromActivity((SettingsActivity) getContext());
					        	return;
					        }
							
							AppSettings.setCopyPostContentEnabled(checked);
						}
						else if(toggle.getTag().equals("repost"))
						{
							if(!TrialManager.isAccessAllowed())
					        {
					        	toggle.setChecked(!checked);
					        	TrialManager.showTrialPromptFromActivity((SettingsActivity) getContext());
					        	return;
					        }
							
							AppSettings.setRepostEnabled(checked);
						}
						else if(toggle.getTag().equals("download_story"))
						{
							if(!TrialManager.isAccessAllowed())
					        {
					        	toggle.setChecked(!checked);
					        	TrialManager.showTrialPromptFromActivity((SettingsActivity) getContext());
					        	return;
					        }
							
							AppSettings.setDownloadStoryEnabled(checked);
						}
						else if(toggle.getTag().equals("download_feed_media"))
						{
							if(!TrialManager.isAccessAllowed())
					        {
					        	toggle.setChecked(!checked);
					        	TrialManager.showTrialPromptFromActivity((SettingsActivity) getContext());
					        	return;
					        }
							
							AppSettings.setDownloadFeedMediaEnabled(checked);
						}
						else if(toggle.getTag().equals("view_profile_image"))
						{
							if(!TrialManager.isAccessAllowed())
					        {
					        	toggle.setChecked(!checked);
					        	TrialManager.showTrialPromptFromActivity((SettingsActivity) getContext());
					        	return;
					        }
							
							AppSettings.setViewProfileImageEnabled(checked);
						}
						else if(toggle.getTag().equals("download_saved_live"))
						{
							if(!TrialManager.isAccessAllowed())
					        {
					        	toggle.setChecked(!checked);
					        	TrialManager.showTrialPromptFromActivity((SettingsActivity) getContext());
					        	return;
					        }
							
							AppSettings.setDownloadSavedLiveEnabled(checked);
						}
						else if(toggle.getTag().equals("double_tap_to_like"))
						{
							if(!TrialManager.isAccessAllowed())
					        {
					        	toggle.setChecked(!checked);
					        	TrialManager.showTrialPromptFromActivity((SettingsActivity) getContext());
					        	return;
					        }
							
							AppSettings.setDoubleTapToLikeEnabled(checked);
						}
						else if(toggle.getTag().equals("followback"))
						{
							if(!TrialManager.isAccessAllowed())
					        {
					        	toggle.setChecked(!checked);
					        	TrialManager.showTrialPromptFromActivity((SettingsActivity) getContext());
					        	return;
					        }
							
							AppSettings.setFollowbackStatusEnabled(checked);
						}
						else if(toggle.getTag().equals("story_ghost_mode"))
						{
							if(!TrialManager.isAccessAllowed())
					        {
					        	toggle.setChecked(!checked);
					        	TrialManager.showTrialPromptFromActivity((SettingsActivity) getContext());
					        	return;
					        }
							
							AppSettings.setStoreSeenReportEnabled(checked);
							
							((SettingsActivity) getContext()).rebuildItems();
							notifyDataSetChanged();
						}
						else if(toggle.getTag().equals("direct_ghost_mode"))
						{
							if(!TrialManager.isAccessAllowed())
					        {
					        	toggle.setChecked(!checked);
					        	TrialManager.showTrialPromptFromActivity((SettingsActivity) getContext());
					        	return;
					        }
							
							AppSettings.setDirectSeenReportEnabled(checked);
							
							((SettingsActivity) getContext()).rebuildItems();
							notifyDataSetChanged();
						}
						else if(toggle.getTag().equals("activity_ghost_mode"))
						{
							if(!TrialManager.isAccessAllowed())
					        {
					        	toggle.setChecked(!checked);
					        	TrialManager.showTrialPromptFromActivity((SettingsActivity) getContext());
					        	return;
					        }
							
							AppSettings.setActivityGhostModeEnabled(checked);
							
							((SettingsActivity) getContext()).rebuildItems();
							notifyDataSetChanged();
						}
						else if(toggle.getTag().equals("pass_code"))
						{
							if(!TrialManager.isAccessAllowed())
					        {
					        	toggle.setChecked(!checked);
					        	TrialManager.showTrialPromptFromActivity((SettingsActivity) getContext());
					        	return;
					        }
							
							// the switch state is applied only after the pass code screen succeeds
			            	toggle.setChecked(!checked);
			            	// Turning the switch on opens the screen in set mode with
			            	// requestCodeSet, and turning it off opens it in disable mode with
			            	// requestCodeDisable; SettingsActivity receives the result.
			            	if(checked)
			            	{
			            		Intent intent = new Intent(getContext(), PassCodeActivity.class);
			            		intent.putExtra("MODE", PassCodeActivity.modeSet);
			            		((SettingsActivity) getContext()).startActivityForResult(intent, PassCodeActivity.requestCodeSet);
			            	}
			            	else
			            	{
			            		Intent intent = new Intent(getContext(), PassCodeActivity.class);
			            		intent.putExtra("MODE", PassCodeActivity.modeDisable);
			            		((SettingsActivity) getContext()).startActivityForResult(intent, PassCodeActivity.requestCodeDisable);
			            	}
						}
                        else if(toggle.getTag().equals("feed_autoplay"))
                        {
                            if(!TrialManager.isAccessAllowed())
                            {
                                toggle.setChecked(!checked);
                                TrialManager.showTrialPromptFromActivity((SettingsActivity) getContext());
                                return;
                            }

                            AppSettings.setFeedAutoPlayEnabled(checked);
                        }
                        else if(toggle.getTag().equals("story_autoplay"))
                        {
                            if(!TrialManager.isAccessAllowed())
                            {
                                toggle.setChecked(!checked);
                                TrialManager.showTrialPromptFromActivity((SettingsActivity) getContext());
                                return;
                            }

                            AppSettings.setStoryAutoPlayEnabled(checked);
                        }
					}
					
					// Reaching here stores the attempted value on the item at this index, for any
					// tag or none, so the next rebind after scrolling or notifyDataSetChanged
					// shows it.
					SettingItem settingItem = getItem(index);
					if (settingItem != null && settingItem instanceof SettingItem.SwitchButton) {
                        ((SettingItem.SwitchButton)settingItem).checked = checked;
                        notifyDataSetChanged();
                    }
				}
			});
	        // The enabled flag comes from the item, so a disabled row shows its state but cannot
	        // be toggled.
	        toggle.setEnabled(currentItem.enabled);
	        toggle.setTypeface(FontLoader.getRegularFont(toggle.getContext()));
	        descriptionView.setText(currentItem.subtitle);
	        descriptionView.setTypeface(FontLoader.getRegularFont(descriptionView.getContext()));
	        
	        // A null or empty subtitle hides the description with GONE, so it takes no space in
	        // the row.
	        if (currentItem.subtitle != null && !currentItem.subtitle.isEmpty()) {
                descriptionView.setVisibility(View.VISIBLE);
	        } else {
                descriptionView.setVisibility(View.GONE);
	        }
	        
	        return this;
	    }
	}

	/**
	 * Each toggle gets its own listener in SwitchButtonViewHolder.bind, and the adapter's own
	 * implementation does nothing.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
	}
}
