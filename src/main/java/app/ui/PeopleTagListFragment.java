/*
 * Fragment listing the people tagged in one media item. onCreate reads the session, media id and
 * tag list from its arguments and fills the adapter. onViewCreated, which the fragment lifecycle
 * runs after onCreate, then attaches that adapter to the list. A tap on the session's own user
 * opens the tags of the cached media, and a tap on anyone else opens that user's profile. Long
 * clicks, removals, impressions and avatar binds are ignored.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dalnera.ui.widget.gradientspinneravatarview.GradientSpinnerAvatarView;

import info.greensoft.igplus.R;

import java.util.List;

public final class PeopleTagListFragment extends ListViewFragment implements PersonTagCallbacks, ActionBarConfigurator
{
  private PeopleTagAdapter adapter;
  
  private UserSession user;
  private String mediaId;
  private List peopleTags;
  
  @Override
  public final void configureActionBar(ActionBarHelper actionBar)
  {
    actionBar.setTitleRes(R.string.view_video_tags_title);
    actionBar.setBackButtonVisible(true);
  }
  
  @Override
  public final void onAvatarBound(ReelModel paramReelModel, GradientSpinnerAvatarView paramGradientSpinnerAvatarView) {}
  
  @Override
  public final void onPersonTagClicked(User paramUser, int paramInt)
  {
    if (paramUser.getId().equals(this.user.userId))
    {
      // The media is looked up by id in the cache again. If it is no longer there, a short toast
      // is shown and nothing opens.
      Media media = MediaCache.instance.get(mediaId);
      if (media == null)
        Toast.makeText(getContext(), getString(R.string.media_cache_retrieval_failed), Toast.LENGTH_SHORT).show();
      else
        BaseTagProvider.instance.openTags(getContext(), user, getLoaderManager(), media.getTagsList());
    }
    else
    {
      ProfileLinkBuilder profileLinkBuilder = ProfileLinkBuilder.create(user, paramUser.getId(), "profile_bio_user_tag");
      // The module name is set on the builder before build, so it is part of the link that the
      // profile fragment is created from.
      profileLinkBuilder.moduleName = getModuleName();

      FragmentNavigator fragmentNavigator = new FragmentNavigator(getActivity());
      fragmentNavigator.fragment = BaseTagProvider.instance.getFactory().createProfileFragment(profileLinkBuilder.build());
      fragmentNavigator.replace();
    }
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // start returns a token that end needs, so each start/end pair wraps the whole method body.
    int perfTracer = PerfTracer.start(this, 1341937198);
    super.onCreate(savedInstanceState);
    this.user = SessionFactory.fromArguments(this.mArguments);
    this.mediaId = this.mArguments.getString("media_id");
    this.peopleTags = this.mArguments.getParcelableArrayList("people_tag_list");
    
    PeopleTagAdapter adapter = new PeopleTagAdapter(getContext(), user, false, this);
    this.adapter = adapter;
    List tags = TagListFactory.createList(peopleTags);
    // The adapter's items are replaced, not appended to.
    adapter.items.clear();
    adapter.items.addAll(tags);
    // showMoreRow is cleared just before this, so the more row is added only if rebuild sets it
    // again and items is not empty.
    adapter.showMoreRow = false;
    adapter.rebuild();
    if (adapter.showMoreRow && adapter.moreRowDefinition != null && !adapter.items.isEmpty())
      adapter.addRow(R.string.tag_more_people_row, adapter.moreRowDefinition);
    // Each item is added with its position and the person row definition. updateListView then
    // refreshes the list once for all of them.
    for (int i = 0; i < adapter.items.size(); i++)
      adapter.addItem(adapter.items.get(i), i, adapter.personRowDefinition);
    adapter.updateListView();
    PerfTracer.end(this, -1024052598, perfTracer);
  }
  
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle)
  {
    int perfTracer = PerfTracer.start(this, 1894388195);
    View inflateLayout = inflater.inflate(R.layout.viewing_video_tags, group, false);
    PerfTracer.end(this, 245414966, perfTracer);
    return inflateLayout;
  }
  
  @Override
  public final void onPersonTagLongClicked(User paramUser, int paramInt) {}
  
  @Override
  public final void onPersonTagRemoved(User paramUser) {}
  
  @Override
  public final void onPersonTagImpression(User paramUser, int paramInt) {}
  
  @Override
  public final void onResume()
  {
    int perfTracer = PerfTracer.start(this, -155152934);
    super.onResume();
    PerfTracer.end(this, 889238227, perfTracer);
  }
  
  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    getListView().setAdapter(adapter);
    AdapterRefresher.refresh(adapter, 853873406);
  }
  
  @Override
  public final String getModuleName()
  {
    return "video_tag_list";
  }
}
