/* Stand-in for LaunchWrapper (the host): the class transformer interface. */
package net.minecraft.launchwrapper;

public interface IClassTransformer
{
	byte[] transform(String name, String transformedName, byte[] basicClass);
}
