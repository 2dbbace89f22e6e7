// Stand-in for the host's Entity: what a command source's getEntity gives; players are the only kind here.
package net.minecraft.world.entity;

public class Entity {
}
