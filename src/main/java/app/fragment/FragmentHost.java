/*
 * Base for a fragment host: fragment creation defaults to androidx Fragment.instantiate with a
 * class name and arguments, while view lookup is left to subclasses.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class FragmentHost {

    public Fragment instantiateFragment(Context context, String name, Bundle args) {
        return Fragment.instantiate(context, name, args);
    }


    public abstract View findViewById(int id);

    public abstract boolean hasView();
}
