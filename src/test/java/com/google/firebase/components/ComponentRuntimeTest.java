/*
 * Tests h through small Engine and Car components whose factories can count how often they run;
 * runtime(...) builds h with inline task running and no registrars. Each test checks one rule:
 * dependency checking, ordering and access, later components replacing earlier ones, eager
 * startup, events held until startup, and equality by value.
 */
package com.google.firebase.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class ComponentRuntimeTest {
    interface Engine {
    }

    interface Car {
        Engine engine();
    }

    /**
     * Wraps one j.a entry in a set, as a component's dependency set.
     */
    private static Set<j> needs(Class<?> anInterface) {
        return Collections.singleton(j.a(anInterface));
    }

    /**
     * made counts factory runs, so a test can see when and how often the engine is created.
     */
    private static b<Engine> engine(int eagerness, AtomicInteger made) {
        return new b<>(container -> {
            made.incrementAndGet();
            return new Engine() {
            };
        }, eagerness, Collections.emptySet(), Engine.class);
    }

    /**
     * The factory asks its container for Engine; with an empty dependency set, r's b refuses the
     * request, which the access check below relies on.
     */
    private static b<Car> car(Set<j> dependencies) {
        return new b<>(container -> {
            Engine engine = container.a(Engine.class);
            return () -> engine;
        }, b.LAZY, dependencies, Car.class);
    }

    /**
     * Runnable::run runs each task at once on the calling thread, so deliveries are visible as
     * soon as the call returns.
     */
    private static h runtime(b<?>... components) {
        return new h(Runnable::run, Collections.emptyList(), components);
    }

    @Test
    public void dependenciesAreCheckedOrderedAndResolvedWhateverTheRegistrationOrder() {
        // The car needs Engine and nothing provides it, so building is expected to throw q.
        assertThrows(q.class, () -> runtime(car(needs(Engine.class))));

        // The car arrives through a registrar while the engine is passed directly; the same Engine
        // instance must come back both directly and through the car.
        g registrar = () -> Collections.singletonList(car(needs(Engine.class)));
        h runtime = new h(Runnable::run, Collections.singletonList(registrar), engine(b.LAZY, new AtomicInteger()));
        assertSame(runtime.a(Engine.class), runtime.a(Car.class).engine());

        // A factory reaches only what its component declared.
        assertThrows(IllegalArgumentException.class, () -> runtime(car(Collections.emptySet()),
                engine(b.LAZY, new AtomicInteger())).a(Car.class));

        // An engine that needs Car, together with a car that needs Engine, forms a cycle, which i
        // rejects with q.
        b<Engine> engineNeedingCar = new b<>(container -> null, b.LAZY, needs(Car.class), Engine.class);
        assertThrows(q.class, () -> runtime(car(needs(Engine.class)), engineNeedingCar));
    }

    @Test
    public void laterComponentListingTheSameInterfaceReplacesTheEarlier() {
        Engine first = new Engine() {
        };
        Engine second = new Engine() {
        };
        // Both components list Engine; the one registered later must win.
        assertSame(second, runtime(b.a(first, Engine.class), b.a(second, Engine.class)).a(Engine.class));
    }

    @Test
    public void startupCreatesAlwaysEagerOrAlsoConditionalComponentsOnce() {
        AtomicInteger always = new AtomicInteger();
        AtomicInteger asked = new AtomicInteger();
        b<Car> conditional = new b<>(container -> {
            asked.incrementAndGet();
            return null;
        }, b.EAGER_WHEN_ASKED, Collections.emptySet(), Car.class);
        h runtime = runtime(engine(b.ALWAYS_EAGER, always), conditional);
        // a(false) must run the always-eager factory once and leave the EAGER_WHEN_ASKED one
        // alone.
        runtime.a(false);
        assertEquals(1, always.get());
        assertEquals(0, asked.get());
        // a(true) runs the conditional factory and does not run the always-eager one a second
        // time.
        runtime.a(true);
        assertEquals(1, always.get());
        assertEquals(1, asked.get());
    }

    @Test
    public void eventsPublishedBeforeStartupReachTheirHandlersAfterIt() {
        h runtime = runtime();
        List<Object> received = new ArrayList<>();
        // Even a runtime without components must give the subscriber and publisher interfaces.
        runtime.a(com.google.firebase.a.d.class).a(String.class, event -> received.add(event.b()));
        com.google.firebase.a.c publisher = runtime.a(com.google.firebase.a.c.class);
        // Events published before startup are held: nothing is received yet, and the Integer event
        // has no handler at all.
        publisher.a(new com.google.firebase.a.a<>(String.class, "early"));
        publisher.a(new com.google.firebase.a.a<>(Integer.class, 1));
        assertTrue(received.isEmpty());
        // Startup delivers the held String event and only that one.
        runtime.a(false);
        assertEquals(Collections.singletonList("early"), received);
        // After startup, delivery happens at once on the calling thread.
        publisher.a(new com.google.firebase.a.a<>(String.class, "late"));
        assertEquals(List.of("early", "late"), received);
    }

    @Test
    public void dependenciesAndTokensAreEqualByValue() {
        // Two j.a entries for the same class must be equal and hash alike, which lookups by
        // dependency need.
        assertEquals(j.a(Engine.class), j.a(Engine.class));
        assertEquals(j.a(Engine.class).hashCode(), j.a(Engine.class).hashCode());
        assertNotEquals(j.a(Engine.class), j.a(Car.class));
        // c tokens compare by their string, and toString shows it as "c{token=t}".
        assertEquals(new com.google.firebase.c.c("t"), new com.google.firebase.c.c("t"));
        assertEquals(new com.google.firebase.c.c("t").hashCode(), new com.google.firebase.c.c("t").hashCode());
        assertNotEquals(new com.google.firebase.c.c("t"), new com.google.firebase.c.c("u"));
        assertEquals("c{token=t}", new com.google.firebase.c.c("t").toString());
    }
}
