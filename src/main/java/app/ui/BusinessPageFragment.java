/*
 * onCreate reads the session, entry point and sign-up flag from the arguments. onCreateView builds
 * the name field, a category list and a nav bar in code. Picking a category rebuilds the whole
 * list with that category marked, and Next validates the fields, then schedules a GraphQL request.
 * The static setLoading, refreshFocusState and onPageCreated take the fragment as an argument.
 * onPageCreated branches on whether the host is the conversion activity or the sign-up flow. The
 * nav controller exists only between onCreateView and onDestroyView.
 */
package app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnera.business.activity.BusinessConversionActivity;
import com.dalnera.business.ui.BusinessNavBar;
import com.dalnera.login.api.RegistrationFlowExtras;
import com.dalnera.model.business.BusinessInfo;

import info.greensoft.igplus.R;

/**
 * Makes a new page for the business profile (the page list's "create a page"): its name and category
 * (PageCategoryAdapter's rows); Next sends it (CreatePageCallback) and, once made, the flow goes on with the new page.
 */
public final class BusinessPageFragment extends BaseFragment implements BusinessNavBarListener, PageCategoryListener, BackPressable {
    /**
     * This is true only when the business_signup argument is exactly business_signup_flow. A
     * missing argument gives false.
     */
    public boolean isSignup;
    public String entryPoint;
    public UserSession account;
    /**
     * A main-thread handler, passed to PageNavigator.continueWithPages on the sign-up path.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    private EditText nameField;
    /**
     * This stays null until a category is tapped. Next refuses to send while it is null.
     */
    private PageCategoryItem selectedCategory;
    private SectionedAdapter categories;
    private PageCategoryAdapter categoryRow;
    private BusinessNavController navController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.account = SessionFactory.fromArguments(getArguments());
        this.entryPoint = getArguments().getString("entry_point");
        this.isSignup = "business_signup_flow".equals(getArguments().getString("business_signup"));
    }

    @Override
    public String getModuleName() {
        return "create_page";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView title = new TextView(inflater.getContext());
        title.setText(R.string.create_page);
        root.addView(title);
        LinearLayout nameContainer = new LinearLayout(inflater.getContext());
        nameContainer.setBackgroundResource(R.drawable.input);
        this.nameField = new EditText(inflater.getContext());
        this.nameField.setHint(R.string.page_name_hint);
        this.nameField.setBackground(null);
        this.nameField.setOnFocusChangeListener(new FocusBorderListener(this, nameContainer));
        nameContainer.addView(this.nameField, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(nameContainer);
        ListView list = new ListView(inflater.getContext());
        this.categoryRow = new PageCategoryAdapter(inflater.getContext(), this);
        this.categories = new SectionedAdapter() {
        };
        list.setAdapter(this.categories);
        // A height of 0 with weight 1 makes the list fill the space between the name field and the
        // nav bar, which keeps the bar at the bottom.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        // This must come after categories and categoryRow are assigned, because bindCategories
        // uses both.
        bindCategories();
        BusinessNavBar navBar = new BusinessNavBar(inflater.getContext());
        navBar.setId(R.id.navigation_bar);
        root.addView(navBar);
        this.navController = new BusinessNavController(this, navBar, R.string.next, -1);
        // The controller is registered here and unregistered in onDestroyView.
        registerLifecycleListener(this.navController);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterLifecycleListener(this.navController);
        // Cleared so that setLoading does nothing once the view is gone.
        this.navController = null;
    }

    private void bindCategories() {
        this.categories.clearItems();
        // Selection is matched by name, so two equal names in the array would both show as
        // selected.
        for (String name : getResources().getStringArray(R.array.page_categories)) {
            PageCategoryItem category = new PageCategoryItem(name);
            this.categories.addItem(category, this.selectedCategory != null && this.selectedCategory.name.equals(name), this.categoryRow);
        }
        this.categories.notifyDataSetChanged();
    }

    @Override
    public void onCategorySelected(PageCategoryItem category) {
        this.selectedCategory = category;
        // Every row is rebuilt, which also unmarks the category picked before.
        bindCategories();
    }

    /** Next: a named page in a picked category is made. */
    @Override
    public void onPrimaryAction() {
        // The name is trimmed before the check, so a name of only spaces counts as empty.
        String name = this.nameField.getText().toString().trim();
        if (TextUtils.isEmpty(name) || this.selectedCategory == null) {
            ToastHelper.show(getContext(), R.string.create_page_missing_fields);
            return;
        }
        // LinkedHashMap keeps name before category in the JSON, for example
        // {"name":"Cafe","category":"Bakery"}.
        java.util.Map<String, String> page = new java.util.LinkedHashMap<>();
        page.put("name", name);
        page.put("category", this.selectedCategory.name);
        JsonParams params = new JsonParams(new org.json.JSONObject(page).toString());
        // The request is built for the session's user id, and its response is parsed as
        // PageResult, the type onPageCreated takes.
        ApiRequest request = GraphQlRequestBuilder.create(AccountHelper.getUserId(this.account)).setParams(params)
                .setResponseClass(PageResult.class).build();
        // The callback keeps the name and category as they were sent.
        request.callback = new CreatePageCallback(this, name, this.selectedCategory.name);
        schedule(request);
    }

    @Override
    public boolean onBackPressed() {
        // Without a ConversionFlow host this returns false and leaves the press unconsumed. With
        // one, the flow steps back and the press is consumed.
        ConversionFlow flow = ConversionHelper.fromActivity(getActivity());
        if (flow == null) {
            return false;
        }
        flow.goBack();
        return true;
    }

    /** The name field has lost focus: its typed name is trimmed, as it will be sent. */
    public static void refreshFocusState(BusinessPageFragment fragment) {
        String name = fragment.nameField.getText().toString();
        // The text is reset only when trimming changes it, so " Cafe " becomes "Cafe" and "Cafe"
        // is left alone.
        if (!name.equals(name.trim())) {
            fragment.nameField.setText(name.trim());
        }
    }

    public static void setLoading(BusinessPageFragment fragment, boolean loading) {
        // The controller is null after onDestroyView, so a late call here does nothing.
        if (fragment.navController == null) {
            return;
        }
        if (loading) {
            fragment.navController.startProgress();
        } else {
            fragment.navController.stopProgress();
        }
    }

    /** The page is made: the conversion goes on to the page import, naming it and linking its id; the sign-up to the username step. */
    public static void onPageCreated(BusinessPageFragment fragment, String pageName, String category, PageResult result) {
        ConversionFlow flow = ConversionHelper.fromActivity(fragment.getActivity());
        // The flow is cast to BusinessConversionActivity only after this check.
        if (ConversionHelper.isConversionActivity(flow)) {
            BusinessConversionActivity activity = (BusinessConversionActivity) flow;
            activity.importedPageName = pageName;
            activity.pageTitle = pageName;
            // The switch links the new page: its id is the info's page id (pageId), which the contact step sends.
            BusinessInfo info = activity.businessInfo;
            // BusinessInfo is rebuilt rather than changed. It keeps the account name, email, phone
            // and address, and takes the new page's id.
            activity.setBusinessInfo(new BusinessInfo(info.accountName, info.email, info.phoneContact, info.address, result.data.page.id));
            // The page import follows, within the new page's step; its Next goes on to the contact review.
            BaseFragment pageImport = new PageImportFragment();
            // The page import gets a copy of this fragment's arguments, so it sees the same
            // session and entry point.
            pageImport.setArguments(new Bundle(fragment.getArguments()));
            // The transaction is added to the back stack, so back returns to this page-creation
            // screen.
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_container_main, pageImport, PageImportFragment.class.getName())
                    .addToBackStack(null).commit();
        } else {
            // Missing registration extras are replaced with an empty RegistrationFlowExtras, so
            // continueWithPages never receives null.
            RegistrationFlowExtras extras = fragment.getArguments().getParcelable(RegistrationFlowExtras.EXTRA_KEY);
            // BusinessProfileUtils turns the new page into the BusinessInfo that the sign-up's
            // next step receives.
            PageNavigator.continueWithPages(fragment.getActivity(), fragment.handler, fragment.entryPoint,
                    BusinessProfileUtils.buildBusinessInfo(result.data.page), extras != null ? extras : new RegistrationFlowExtras());
        }
    }
}
