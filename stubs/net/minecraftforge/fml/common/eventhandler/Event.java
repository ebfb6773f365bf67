/* Stand-in for Forge (the host): an event of the Forge bus. */
package net.minecraftforge.fml.common.eventhandler;

public class Event
{
}
