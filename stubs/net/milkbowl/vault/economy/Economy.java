// Stand-in for Vault's Economy (not the real Vault): the plug-in calls none of its members.
package net.milkbowl.vault.economy;

public interface Economy {
}
