/* Stand-in for FML (the host): what the host shows of a mod. */
package net.minecraftforge.fml.common;

import java.util.List;

public class ModMetadata
{
	public String modId, name, version, description, credits;
	public List<String> authorList;
}
