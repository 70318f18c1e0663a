/*
 * Mutable pair of a text label and an enabled flag.
 */
package app.cardstack;

public class LabeledFlag
{
	public String label;
	public boolean enabled;
	
	public LabeledFlag(String label, boolean enabled)
	{
		this.label = label;
		this.enabled = enabled;		
	}
}
