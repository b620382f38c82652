/*
 * Every path ends in createMegaphone, which writes the module name, title and entry-point key into
 * a new bundle and sets it on a fragment that ModalActivity creates from a class name. create(int)
 * then adds the numeric entry point. Both static fields and both get methods give the one shared
 * instance.
 */
package app.ui;

import android.os.Bundle;

import com.dalnera.modal.ModalActivity;

// Makes the people-to-follow screen that megaphones, the empty feed and the news feed open, with the module and title it shows.
public final class MegaphoneFactory {
    public static final MegaphoneFactory instance = new MegaphoneFactory();
    public static final MegaphoneFactory INSTANCE = instance;

    private static final String DISCOVER_PEOPLE = "app.ui.FindPeopleListener";

    public MegaphoneFactory get() {
        return this;
    }

    public MegaphoneFactory getManager() {
        return this;
    }

    public BaseFragment create(int entryPoint) {
        // The int goes into the bundle createMegaphone just set, read back through getArguments;
        // e.g. create(2) yields module discover_people, no title, entry point 2.
        BaseFragment fragment = createFragment("discover_people");
        fragment.getArguments().putInt("discover_people_entry_point", entryPoint);
        return fragment;
    }

    public BaseFragment create(String moduleName, String title) {
        return createMegaphone(moduleName, title, null, null, null, null);
    }

    public BaseFragment createFragment(String moduleName) {
        return createMegaphone(moduleName, null, null, null, null, null);
    }

    public BaseFragment createMegaphone(String moduleName, String title, String entryPointKey, Object header, Object footer, Object extras) {
        Bundle arguments = new Bundle();
        arguments.putString("discover_people_module_name", moduleName);
        arguments.putString("discover_people_title", title);
        arguments.putString("discover_people_entry_point_key", entryPointKey);
        BaseFragment fragment = (BaseFragment) ModalActivity.createFragment(DISCOVER_PEOPLE);
        fragment.setArguments(arguments);
        return fragment;
    }
}
