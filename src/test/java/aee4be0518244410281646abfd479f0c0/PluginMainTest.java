package aee4be0518244410281646abfd479f0c0;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.StandInServer;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class PluginMainTest {
    private static final String PREFIX = "§6[Broadcast] §r";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        System.setOut(new PrintStream(output, true, "UTF-8"));
        // Errors share the buffer, so a stack trace can be checked in sequence with the messages
        // around it.
        System.setErr(System.out);
        server = new StandInServer(folder.getRoot());
    }

    private String run(String... lines) throws Exception {
        output.reset();
        for (String line : lines) {
            server.run(line);
        }
        return output.toString("UTF-8");
    }

    private void configure(String keys) throws Exception {
        Files.write(folder.getRoot().toPath().resolve("plugins/Broadcast/config.yml"), keys.getBytes(), StandardOpenOption.APPEND);
    }

    @Test
    public void enableKeepsEditedConfigAndCooldownAcrossRestart() throws Exception {
        // This is read before any run call, so the buffer still holds only what enabling printed.
        assertEquals("[CONSOLE] Thanks you to use my plugin! ^^\n", output.toString());
        configure("Prefix: 'Edited '");
        run("Steve /broadcast a", "stop");
        // Calling start again over the same folder acts as a restart, so the wait that follows can
        // only come from saved state.
        start();
        assertTrue(run("Steve /broadcast b").startsWith("[Steve] §cWait"));
        assertTrue(run("perm Steve broadcast.nocooldown", "Steve /broadcast c").contains("Edited c"));
    }

    @Test
    public void usage() throws Exception {
        String usage = PREFIX + "§cUsage: /broadcast <message|reload>\n";
        assertEquals("[Steve] " + usage + "[Steve] sound BLOCK_NOTE_BLOCK_PLING 2.0 1.0\n[CONSOLE] " + usage, run("Steve /broadcast", "CONSOLE /broadcast"));
    }

    @Test
    public void broadcastAndAnnounceReachEveryone() throws Exception {
        String message = PREFIX + "hi §aall &z\n";
        String all = "[CONSOLE] " + message + "[Alex] " + message + "[Steve] " + message;
        // The perm line names Alex so that he joins and receives the broadcast; &z is not a color
        // code and stays as written.
        assertEquals(all + "[Steve] sound ENTITY_PLAYER_LEVELUP 2.0 1.0\n" + all, run("perm Alex -", "Steve /broadcast hi &aall &z", "CONSOLE /broadcast hi &aall &z"));
        assertTrue(run("Alex /announce yo").contains("[Steve] " + PREFIX + "yo\n"));
    }

    @Test
    public void cooldownHoldsBackSecondBroadcast() throws Exception {
        run("perm Alex -", "Steve /broadcast one");
        assertEquals("[Steve] §cWait 5s.\n[Steve] sound ENTITY_VILLAGER_NO 3.0 1.0\n", run("Steve /broadcast two"));
    }

    @Test
    public void reloadNeedsPermissionAndSurvivesBadSound() throws Exception {
        run("Steve /broadcast");
        configure("Reload: New\nBroadcastSound: NOPE");
        assertEquals("", run("Steve /broadcast reload now"));
        assertEquals("[Steve] New\n[Steve] sound ENTITY_EXPERIENCE_ORB_PICKUP 2.0 1.0\n[CONSOLE] New\n", run("perm Steve broadcast.reload", "Steve /broadcast reload", "CONSOLE /broadcast reload"));
        // The message still reaches everyone before the bad sound name raises
        // IllegalArgumentException.
        assertTrue(run("Steve /broadcast hi").startsWith("[CONSOLE] " + PREFIX + "hi\n[Steve] " + PREFIX + "hi\njava.lang.IllegalArgumentException"));
    }

    @Test
    public void tabCompletesBroadcastAndAnnounceOnly() throws Exception {
        // Completions appear for /broadcast and its alias, but stay empty for an unrelated
        // command.
        assertEquals("[reload, (message)]\n[reload, (message)]\n[]\n", run("tab Steve /broadcast re", "tab Steve /announce ", "tab Steve /help "));
    }
}
