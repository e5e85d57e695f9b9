/*
 * Base class for the app's fragments. It manages an optional full-size loading page, adds child
 * fragments to a container on the activity's back stack, and keeps one Serializable value across
 * instance-state saves. showLoadingPage sets the loading flag and attaches the page. If the
 * fragment's view is created later, onViewCreated re-attaches it while the flag is still set, and
 * dismissLoading and onDestroyView detach it. addFragment records the back-stack name of the
 * fragment it last added, so the next call pops that entry first. onDestroyView asks a
 * BaseFragment parent to pop the entry named by this fragment's tag.
 */
package com.norvania.mobilegamehelper.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.actionbar.XActionBar;
import com.norvania.mobilegamehelper.views.LoadingPage;

import java.io.Serializable;

public class BaseFragment extends Fragment {
    /**
     * Set by showLoadingPage and cleared by dismissLoading. It lets onViewCreated attach the page
     * to a view created after the call, and it keeps a second showLoadingPage from adding the page
     * twice.
     */
    protected boolean loading;
    /**
     * Container id last passed to showLoadingPage, reused by onViewCreated; View.NO_ID means the
     * fragment's own root view.
     */
    private int containerId = View.NO_ID;
    /**
     * Created on the first showLoadingPage and reused on every later show.
     */
    private LoadingPage loadingPage;

    protected XActionBar actionBar;

    /**
     * Detaches the page from whatever parent holds it and does nothing if it was never created or
     * is not attached, so it can run any number of times.
     */
    private void hideLoadingPage() {
        if (loadingPage != null) {
            ViewGroup viewGroup = (ViewGroup) loadingPage.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(loadingPage);
            }
        }
    }

    private LoadingPage createLoadingPage() {
        Context context = getActivity();
        // Null when the fragment is not attached to an activity.
        return context != null ? new BaseLoadingPage(this, context) : null;
    }

    /**
     * Returns false when the fragment has no view yet or no container is found; because loading
     * stays true, onViewCreated attaches the page later.
     */
    private boolean addLoadingPage(int container) {
        ViewGroup group = null;
        if (getView() != null) {
            int index = -1;
            if (container != View.NO_ID) {
                // Looked up in this fragment's view first, since other pages reuse the same ids;
                // the activity is searched when it lies outside it.
                group = getView().findViewById(container);
                if (group == null) {
                    group = getActivity().findViewById(container);
                }
                // LinearLayout容器中放在最前面
                index = (group instanceof LinearLayout) ? 0 : -1;
            } else {
                // With no container id the page goes into the fragment's root view, which must be
                // a ViewGroup for this cast.
                group = (ViewGroup) getView();
            }
            if (group != null) {
                group.addView(loadingPage, index, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        return (group != null);
    }

    /**
     * Pops the top entry of the activity's back stack, whichever fragment it belongs to; does
     * nothing when detached.
     */
    public void goBack() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            fm.popBackStack();
        }
    }

    public void showLoading() {
        showLoadingPage(View.NO_ID);
    }

    /**
     * Clearing the flag first keeps onViewCreated from re-attaching the page.
     */
    public void dismissLoading() {
        loading = false;
        hideLoadingPage();
    }

    public XActionBar getActionBar() {
        return actionBar;
    }

    /**
     * The application context; null when the fragment is not attached to an activity.
     */
    public Context getAppContext() {
        Context context = getActivity();
        return context != null ? context.getApplicationContext() : null;
    }

    /**
     * Empty hook. LoginCallback calls it with 0 on the current tab fragment after a successful
     * login, and subclasses override it to refresh themselves.
     */
    protected void onLoginChanged(int reason) {

    }

    /**
     * BaseLoadingPage calls this when its error text is tapped; fragments reload here.
     */
    public void onRetry(Context context) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Reads back the value that onSaveInstanceState wrote under the same key.
            serializableParams = (Serializable) savedInstanceState
                    .getSerializable("SerializableParams");
        }

    }

    /**
     * 向FragmentActivity中添加一个Fragment，加入BackStack
     *
     * @param fragment   要添加的Fragment
     * @param container  布局容器
     * @param bundle     参数
     * @param stackName  BackStack名字
     * @param name       Fragment名称
     */
    public void addFragment(Fragment fragment, int container, Bundle bundle, String stackName, String name) {
        // 如果之前已添加过Fragment，则先弹出其BackStack
        if (!TextUtils.isEmpty(this.stackName)) {
            // POP_BACK_STACK_INCLUSIVE removes the named entry and everything above it, so a
            // second call replaces the fragment added by the first instead of stacking on top of
            // it.
            popBackStack(this.stackName);
            this.stackName = null;
        }

        if (bundle == null) {
            bundle = new Bundle();
        }

        if (stackName == null) {
            // The generated name is the current time in milliseconds followed by the fragment's
            // hash code; for example, time 1000 and hash 42 give "100042".
            stackName = "" + System.currentTimeMillis() + fragment.hashCode();
        }

        // Stored in the new fragment's arguments so that fragment can read its own back-stack
        // name.
        bundle.putString("com.norvania.fragment.stackName", stackName);
        this.stackName = stackName;

        if (name == null) {
            // Without a name the tag equals the stack name, which is what onDestroyView later
            // passes to the parent's popBackStack through getTag.
            name = stackName;
        }

        bundle.putString("com.norvania.fragmentname.key", name);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction fTransaction = fm.beginTransaction();
            fragment.setArguments(bundle);
            fTransaction.add(container, fragment, name);
            fTransaction.addToBackStack(stackName);
            fTransaction.commit();
            // Runs the commit at once, so the fragment is already added when this method returns.
            fm.executePendingTransactions();
        }
    }

    public void addFragment(Fragment fragment, Bundle bundle) {
        addFragment(fragment, bundle, null, null);
    }

    public void addFragment(Fragment fragment, Bundle bundle, String name) {
        addFragment(fragment, bundle, null, name);
    }

    public void addFragment(Fragment fragment, Bundle bundle, String stackName, String name) {
        // The short overloads all add to R.id.fragment_container.
        addFragment(fragment, R.id.fragment_container, bundle, stackName, name);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaches a page that was shown before this view existed, using the container saved at
        // that time.
        if (loading) {
            addLoadingPage(containerId);
        }

        // Null when the layout has no action_bar view, in which case no navigator is set.
        actionBar = view.findViewById(R.id.action_bar);
        if (actionBar != null) {
            actionBar.setNavigator(this);
        }
    }

    /**
     * Pops the named entry and every entry above it; does nothing when detached.
     */
    public void popBackStack(String stackName) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.getSupportFragmentManager().popBackStack(
                    stackName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Empty hook with no caller in this class.
     */
    public void onBackStackPopped(String name, int id) {

    }

    /**
     * Has no effect until showLoadingPage has created the page.
     */
    public void setLoadingText(String text) {
        if (loadingPage != null) {
            loadingPage.setMessage(text);
        }
    }

    public void showLoadingPage(int container) {
        // Ignored while already loading, so the container from the first call stays in use until
        // dismissLoading.
        if (!loading) {
            loading = true;
            if (loadingPage == null) {
                loadingPage = createLoadingPage();
            }

            this.containerId = container;
            loadingPage.show();
            addLoadingPage(container);
        }
    }

    @Override
    public void onDestroyView() {
        Fragment parent = getParentFragment();
        // A child fragment asks its parent to pop the back-stack entry whose name matches this
        // fragment's tag.
        if (parent != null && parent instanceof BaseFragment) {
            ((BaseFragment) parent).popBackStack(getTag());
        }

        hideLoadingPage();

        // Empties the root view, which this cast requires to be a ViewGroup.
        if(getView()!=null){
            ((ViewGroup)getView()).removeAllViews();
        }
        super.onDestroyView();
    }

    private String stackName;
    /**
     * Written to the saved state under "SerializableParams" only when non-null, and read back in
     * onCreate.
     */
    private Serializable serializableParams;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (serializableParams != null) {
            outState.putSerializable("SerializableParams", serializableParams);
        }
        super.onSaveInstanceState(outState);

    }


}
