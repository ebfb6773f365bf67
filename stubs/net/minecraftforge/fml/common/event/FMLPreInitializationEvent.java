/* Stand-in for FML (the host): the pre-initialisation event. */
package net.minecraftforge.fml.common.event;

public class FMLPreInitializationEvent extends FMLEvent
{
}
