/*
 * Immutable description of one subcommand: its name, required permission, allowed argument range,
 * whether the console may run it, and the executor to call. UnrealCommandHandler stores these by
 * name and reads every field when a matching command arrives.
 */
package me.cyvelin.commandhandler;

public class UnrealCommand {

    private final String cmd;
    /**
     * A null permission skips the permission check entirely.
     */
    private final String perm;
    /**
     * The bounds are compared against the whole argument array, which includes the subcommand name
     * itself, so "enable" with nothing after it counts as 1.
     */
    private final int minArgs;
    private final int maxArgs;
    /**
     * When false, any non-player sender gets a player-only message instead.
     */
    private final boolean consoleExeAble;
    private final IUnrealExecutor commandExe;

    public UnrealCommand(String cmd, String perm, int minArgs, int maxArgs, boolean consoleExeAble, IUnrealExecutor commandExe) {
        this.cmd = cmd;
        this.perm = perm;
        this.minArgs = minArgs;
        this.maxArgs = maxArgs;
        this.consoleExeAble = consoleExeAble;
        this.commandExe = commandExe;
    }

    public String getCmd() {
        return cmd;
    }

    public String getPerm() {
        return perm;
    }

    public int getMinArgs() {
        return minArgs;
    }

    public int getMaxArgs() {
        return maxArgs;
    }

    public boolean getConsoleExeAble() {
        return consoleExeAble;
    }

    public IUnrealExecutor getCommandExe() {
        return commandExe;
    }

}
