/*
 * Declares, without any behaviour, what a concrete fragment controller must supply: starting a
 * FragmentTransaction, state queries, running pending actions, finding fragments by id or tag,
 * popping the back stack immediately, and dumping state to a writer.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.List;

public abstract class FragmentController {

    public abstract FragmentTransaction beginTransaction();

    public abstract boolean isStateSaved();
    public abstract boolean isDestroyed();
    public abstract boolean execPendingActions();
    public abstract List getActiveFragments();
    public abstract Fragment findFragmentById(int id);
    public abstract Fragment findFragmentByTag(String tag);
    public abstract void popBackStackImmediate(int id, int flags);
    public abstract void dump(
            String prefix,
            FileDescriptor fd,
            PrintWriter writer,
            String[] args);
}
