/*
 * Groups device parameters under a name and description, with nested subgroups and a selection
 * flag that starts false. The parameter and subgroup lists are kept as passed.
 * getAvailableParameters filters the parameters through each one's availability checker.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;

public class DeviceGroup
{
    private String name;
    private String description;
    private ArrayList parameters;
    private ArrayList subGroups;
    private Boolean selected;

    public DeviceGroup(String name, String description, ArrayList parameters, ArrayList subGroups) {
        this.name = name;
        this.description = description;
        this.parameters = parameters;
        this.subGroups = subGroups;
        this.selected = Boolean.valueOf(false);
    }
    public String getName() { return this.name; }
    public String getDescription() { return this.description; }
    public ArrayList getParameters() { return this.parameters; }
    /**
     * Builds a new list on each call; every item in parameters must be a DeviceParameter, or the
     * cast throws ClassCastException.
     */
    public ArrayList<DeviceParameter> getAvailableParameters() {
        ArrayList<DeviceParameter> availableParameters = new ArrayList<>();
        Iterator iterator = this.parameters.iterator();

        while(iterator.hasNext()) {
            DeviceParameter parameter = (DeviceParameter)iterator.next();
            if(parameter.isAvailable()) {
                availableParameters.add(parameter);
            }
        }

        return availableParameters;
    }
    public ArrayList<DeviceGroup> getSubGroups() { return this.subGroups; }
    public Boolean getSelected() { return this.selected; }
    public void setSelected(Boolean selected) { this.selected = selected; }
}
