/*
 * Reuses AlertzActivity's group lookup and changes only the name it matches.
 */
package screens;

/**
 * The tracker's I/O settings: the Settings screen opened on the IO Config group.
 */
public class IoActivity extends AlertzActivity {
    @Override
    String groupName() {
        return "IO Config";
    }
}
