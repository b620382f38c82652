/*
 * Builds the sectioned list of people a broadcaster can invite to go live with them. updateList
 * rebuilds all rows from four ordered sets: join requests, viewers, suggested candidates and
 * invited users. The added set keeps each user on at most one row, and a running index i numbers
 * the rows across sections. When the flag is true, already-invited users are moved to the top of
 * the first section whose source set holds them, and the suggestions section collects the rest.
 * Counts go to the fragment, and an invite footer is appended once initialized is set.
 */
package app.ui;

import android.content.Context;

import com.dalnera.video.live.ui.streaming.IgLiveWithInviteFragment;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class InviteListAdapter extends BaseSectionAdapter
{
  public ListMode listMode;
  public boolean initialized;
  public final InviteFooterItem pendingSelections = new InviteFooterItem();
  public final EmptyStateItem sessionCallbacks = new EmptyStateItem();
  public final LinkedHashSet viewers = new LinkedHashSet();
  public final LinkedHashSet joinRequests = new LinkedHashSet();
  private final LinkedHashSet suggestedCandidates = new LinkedHashSet();
  public final LinkedHashSet invited = new LinkedHashSet();
  /**
   * Users whose rows are ticked; this set survives rebuilds and is trimmed only by pruneSelected.
   */
  public final Set selected = new HashSet();
  /**
   * Users already placed during the current build; cleared at the start of updateList and used to
   * keep a user from appearing in two sections.
   */
  public final Set added = new HashSet();
  private final Context context;
  private final String suggestedTitle;
  public final String viewersTitle;
  public final String joinRequestsTitle;
  private final RecipientRowAdapter suggestedRowAdapter;
  public final RecipientRowAdapter viewersRowAdapter;
  public final RecipientRowAdapter joinRequestsRowAdapter;
  private final RecipientRowAdapter invitedRowAdapter;
  public final InviteFooterBinder inviteAdapter;
  private final TitleRowAdapter titleAdapter;
  public final IgLiveWithInviteFragment fragment;

  public InviteListAdapter(Context context1, IgLiveWithInviteFragment iglivewithinvitefragment)
  {
    context = context1;
    suggestedTitle = context1.getResources().getString(R.string.suggested_recipients);
    viewersTitle = context1.getResources().getString(R.string.live_broadcast_viewers_list_title);
    joinRequestsTitle = context1.getResources().getString(R.string.live_broadcast_requests_to_join_header);
    RecipientCallbacks recipientcallbacks = new RecipientCallbacks(this, iglivewithinvitefragment);
    suggestedRowAdapter = new RecipientRowAdapter(recipientcallbacks);
    viewersRowAdapter = new RecipientRowAdapter(recipientcallbacks);
    joinRequestsRowAdapter = new RecipientRowAdapter(recipientcallbacks);
    invitedRowAdapter = new RecipientRowAdapter(recipientcallbacks);
    inviteAdapter = new InviteFooterBinder(context, iglivewithinvitefragment);
    titleAdapter = new TitleRowAdapter(context1);
    fragment = iglivewithinvitefragment;
    setBinders(titleAdapter, joinRequestsRowAdapter, viewersRowAdapter, suggestedRowAdapter, invitedRowAdapter, inviteAdapter);
  }

  /**
   * Adds invited users as rows, newest invite first by reversing insertion order, skipping anyone
   * already added. When the flag is true, only users that are also in the given set are added. It
   * returns the next free index. Example: invited = {A, B, C}, the set holds A and C, nothing
   * added yet, i = 3: rows C (3) and A (4) are added, and the method returns 5. These rows use the
   * SUGGESTED mode and the invited row adapter whatever section they land in.
   */
  public static int addInvitedUsers(InviteListAdapter invitelistadapter, int i, LinkedHashSet linkedhashset, boolean flag)
  {
    List list = new ArrayList(invitelistadapter.invited);
    Collections.reverse(list);
    for (User usermodel : (List<User>) list)
    {
      if (!invitelistadapter.added.contains(usermodel) && (!flag || linkedhashset.contains(usermodel)))
      {
        RecipientItem recipientitem = new RecipientItem(usermodel, ListMode.SUGGESTED, i, invitelistadapter.selected.contains(usermodel));
        i++;
        invitelistadapter.addItem(recipientitem, invitelistadapter.invitedRowAdapter);
        invitelistadapter.added.add(usermodel);
      }
    }

    return i;
  }

  /**
   * Rebuilds every row from scratch. The flag turns on grouping invited users at the top of their
   * section. Example with the flag set: joinRequests = {J1, J2}, invited = {J2}, viewers = {V1}:
   * title, J2 (0), J1 (1), title, V1 (2); suggestions then start at index 3.
   */
  public final void updateList(boolean flag)
  {
    clearItems();
    added.clear();
    int i = 0;
    boolean flag1 = false;
    for (User usermodel1 : (LinkedHashSet<User>) joinRequests)
    {
      if (!added.contains(usermodel1))
      {
        // The section title is added lazily, at the first user not already placed, so a section
        // that is empty or fully placed earlier gets no header.
        if (!flag1)
        {
          addTitle(this, joinRequestsTitle);
          if (flag)
            i = addInvitedUsers(this, i, joinRequests, true);
          flag1 = true;
        }
        // With the flag set, invited users were placed by addInvitedUsers just above, so they are
        // not listed again here.
        if ((!flag) || (!invited.contains(usermodel1)))
        {
          RecipientItem recipientitem = new RecipientItem(usermodel1, ListMode.JOIN_REQUESTS, i, selected.contains(usermodel1));
          i++;
          addItem(recipientitem, joinRequestsRowAdapter);
          added.add(usermodel1);
        }
      }
    }

    boolean flag2 = false;
    for (User usermodel3 : (LinkedHashSet<User>) viewers)
    {
      if (!added.contains(usermodel3))
      {
        if (!flag2)
        {
          addTitle(this, viewersTitle);
          if (flag)
            i = addInvitedUsers(this, i, viewers, true);
          flag2 = true;
        }
        if ((!flag) || (!invited.contains(usermodel3)))
        {
          RecipientItem recipientitem1 = new RecipientItem(usermodel3, ListMode.VIEWERS, i, selected.contains(usermodel3));
          i++;
          addItem(recipientitem1, viewersRowAdapter);
          added.add(usermodel3);
        }
      }
    }

    InviteListAdapter.addSuggestedUsers(this, i, flag);
    int size = added.size();
    int eligibleCount = 0;
    // Counts how many of the placed users, across every section, are eligible guests; this goes to
    // the fragment along with the total and the raw viewer and request counts.
    for (User usermodel : (Set<User>) added)
    {
      if (usermodel.liveWithEligibility == LiveWithEligibility.ELIGIBLE_GUEST)
        eligibleCount++;
    }
    fragment.d(size, eligibleCount, viewers.size(), joinRequests.size());
    // The footer goes after all sections, and only once the adapter is marked initialized.
    if ((inviteAdapter != null) && (initialized))
      addItemWithExtra(pendingSelections, sessionCallbacks, inviteAdapter);
    refresh();
  }

  /**
   * Adds the suggestions section, only while the suggested-invites experiment is on. With the flag
   * set, the title is added first if some invited user is still unplaced, and then every remaining
   * invited user is added; false means membership in the candidates is not required. Candidates
   * not yet placed follow, and invited ones are skipped when the flag is set. It returns the next
   * free index.
   */
  public static int addSuggestedUsers(InviteListAdapter invitelistadapter, int i, boolean flag)
  {
    if (ComposerExperiments.liveSuggestedInvites.get().booleanValue())
    {
      boolean flag1 = false;
      if (flag)
      {
        if ((!invitelistadapter.invited.isEmpty()) && (!invitelistadapter.added.containsAll(invitelistadapter.invited)))
        {
          addTitle(invitelistadapter, invitelistadapter.suggestedTitle);
          flag1 = true;
        }
        i = addInvitedUsers(invitelistadapter, i, invitelistadapter.suggestedCandidates, false);
      }
      for (User usermodel1 : (LinkedHashSet<User>) invitelistadapter.suggestedCandidates)
      {
        if (!invitelistadapter.added.contains(usermodel1))
        {
          if (!flag1)
          {
            addTitle(invitelistadapter, invitelistadapter.suggestedTitle);
            flag1 = true;
          }
          if ((flag) && (invitelistadapter.invited.contains(usermodel1)))
            continue;
          RecipientItem recipientitem1 = new RecipientItem(usermodel1, ListMode.SUGGESTED, i, invitelistadapter.selected.contains(usermodel1));
          i++;
          invitelistadapter.addItem(recipientitem1, invitelistadapter.suggestedRowAdapter);
          invitelistadapter.added.add(usermodel1);
        }
      }
    }
    return i;
  }

  /**
   * The first item in the whole list gets a title with no background; any later title gets a grey
   * header background drawable.
   */
  public static void addTitle(InviteListAdapter invitelistadapter, String s)
  {
    HeaderBackgroundDrawable headerbackgrounddrawable;
    if (invitelistadapter.getCount() == 0)
      headerbackgrounddrawable = null;
    else
      headerbackgrounddrawable = new HeaderBackgroundDrawable(invitelistadapter.context, 1.0F, R.color.grey_2, 48);
    TitleItem titleitem = new TitleItem(s, headerbackgrounddrawable);
    invitelistadapter.addItem(titleitem, invitelistadapter.titleAdapter);
  }

  /**
   * Keeps only selected users that still appear in the suggested candidates, viewers or join
   * requests; being only in invited is not enough. The survivors are collected first and then put
   * back, so the same selected set instance stays in use.
   */
  public static void pruneSelected(InviteListAdapter invitelistadapter)
  {
    HashSet hashset = new HashSet();
    for (User usermodel : (Set<User>) invitelistadapter.selected)
    {
      if ((!invitelistadapter.suggestedCandidates.contains(usermodel)) && (!invitelistadapter.viewers.contains(usermodel)) && (!invitelistadapter.joinRequests.contains(usermodel)))
        continue;
      hashset.add(usermodel);
    }
    invitelistadapter.selected.clear();
    invitelistadapter.selected.addAll(hashset);
  }

  /**
   * Ignored while the experiment is off. Otherwise it replaces the candidates in list order, and
   * the linked set keeps only the first occurrence of a duplicate.
   */
  public final void setSuggestedUsers(List list)
  {
    if (ComposerExperiments.liveSuggestedInvites.get().booleanValue())
    {
      suggestedCandidates.clear();
      suggestedCandidates.addAll(list);
    }
  }
}
