/*
 * Drives the stub server with console lines and checks what players received and how they are
 * shown. It first points the skin lookups at local files. Each run starts a new server with Alice
 * and Bob joined before the test's own lines are run.
 */
package me.syrimex.anonymousJugornaught;

import static org.junit.Assert.*;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Test;

public class AnonymousJugornaughtTest {

    private Server server;
    private Player alice, bob;

    private void run(String... lines) throws Exception {
        // Every skin lookup now reads files under stubs/mojang instead of the network.
        System.setProperty("mojang.api", "file:stubs/mojang");
        server = new Server();
        server.line("Alice join");
        server.line("Bob join");
        alice = Bukkit.getPlayerExact("Alice");
        bob = Bukkit.getPlayerExact("Bob");
        for (String line : lines) server.line(line);
    }

    @Test
    public void anonymousTwiceThenUnanonymousRestores() throws Exception {
        run("Alice /anonymous", "Bob /anonymous Alice");
        // show gives custom name / list name, then profile properties, then teams with their
        // options. One textures property and one team mean Bob's second /anonymous changed
        // nothing.
        assertTrue(server.show(alice).matches("123 / 123, \\[.+stand-in signature]], \\[anon_Alice\\{NAME_TAG_VISIBILITY=NEVER}]"));
        server.line("Bob /unanonymous Alice");
        // Anonymize then restore on a fresh manager must also leave Alice with her own name, no
        // properties and no team.
        AnonymousManager manager = new AnonymousManager(new AnonymousJugornaught());
        manager.anonymize(alice);
        manager.restore(alice);
        server.line("Alice show");
        assertEquals("Alice / Alice, [], []", server.show(alice));
    }

    @Test
    public void tabCompletesOnlineNames() throws Exception {
        run("Bob tab anonymous A", "Bob tab unanonymous Z");
        // Each completion list reaches Bob as one message in List.toString form, and "Z" matches
        // nobody, giving [].
        assertEquals(List.of("[Alice]", "[]"), bob.received);
    }

    @Test
    public void chatDeathQuitAndStopAreAnonymous() throws Exception {
        run("Alice /anonymous", "Alice chat hi", "Bob chat yo", "Alice die", "Bob /anonymous", "Alice quit", "stop");
        // Alice's chat and death show her anonymous name, while Bob's chat from before he went
        // anonymous shows his own. Her quit message is replaced, and after stop both players must
        // be back to normal.
        assertEquals(List.of("<123> hi", "<Bob> yo", "[123] died", "Bob is now anonymous.", "An anonymous player left"), bob.received);
        assertEquals("Alice / Alice, [], []", server.show(alice));
        assertEquals("Bob / Bob, [], []", server.show(bob));
    }

    @Test
    public void unknownPlayerOrAccountChangesNothing() throws Exception {
        run("Bob /anonymous Carol");
        assertEquals(List.of("No such player online."), bob.received);
        // A name with no file under the stub base gives null instead of an exception.
        assertNull(MojangSkinFetcher.fetchSkin("NoSuchAccount"));
    }
}
