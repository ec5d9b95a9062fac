/*
 * Checks that resource numbers stay stable. The first test reads the type, name and hex id pinned
 * in public.xml, scans every Java source under src/main/java for literal resource numbers in hex
 * or decimal, and requires each number to be pinned and to resolve to the same type and entry in
 * the packaged resources. The second test walks every nested class of the app's R and of the popup
 * library's R, and checks that each constant resolves to an entry of the same package, type and
 * name. File paths are relative, so the tests need the module directory as the working directory.
 */
package com.pelvano.movplex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resource numbers that the code names stay where public.xml pins them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourceIdsTest {
	/**
	 * The attributes must appear in the order type, name, id; an entry written in another order is
	 * not read and so counts as not pinned.
	 */
	private static final Pattern PUBLIC = Pattern.compile("<public type=\"(\\w+)\" name=\"(\\w+)\" id=\"0x(\\w+)\"");
	/**
	 * Matches app resource numbers in either form: 0x7f0b0012 as hex, or its decimal value
	 * 2131427346, which fits 21[34] followed by seven digits; \b keeps the match from being part
	 * of a longer word or number.
	 */
	private static final Pattern LITERAL = Pattern.compile("\\b(0x7f[0-9a-fA-F]{6}|21[34]\\d{7})\\b");

	/** Every resource number in the sources resolves to a pinned resource of the pinned type. */
	@Test
	public void everyNumberTheCodeNamesResolves() throws Exception {
		Map<Integer, String[]> pinned = new HashMap<>();
		Matcher m = PUBLIC.matcher(Files.readString(Path.of("src/main/res/values/public.xml")));
		while (m.find()) {
			// Ids are parsed as long and then cast, so any 8-digit hex id fits in the int key that
			// the lookups below use.
			pinned.put((int) Long.parseLong(m.group(3), 16), new String[] { m.group(1), m.group(2) });
		}
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int checked = 0;
		try (Stream<Path> files = Files.walk(Path.of("src/main/java"))) {
			for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
				// R.java and R$drawable.java define the numbers rather than use them; their
				// constants are checked by the second test.
				if (file.getFileName().toString().matches("R(\\$drawable)?\\.java")) continue;
				Matcher lit = LITERAL.matcher(Files.readString(file, StandardCharsets.UTF_8));
				while (lit.find()) {
					String text = lit.group(1);
					// A hex literal and its decimal form reach the same int key, so both spellings
					// are checked against the same pin.
					int id = text.startsWith("0x") ? (int) Long.parseLong(text.substring(2), 16) : Integer.parseInt(text);
					String where = file + ": " + text;
					String[] pin = pinned.get(id);
					assertTrue(where + " is not pinned", pin != null);
					assertEquals(where, pin[0], res.getResourceTypeName(id));
					assertEquals(where, pin[1], res.getResourceEntryName(id));
					checked++;
				}
			}
		}
		// Guards against a scan that finds nothing, which would otherwise pass with no checks.
		assertTrue(checked > 100);
	}

	/** Every constant of aapt's R and of the popup library's own R names the same entry in the packaged table. */
	@Test
	public void everyRConstantMatchesThePackagedTable() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		for (Class<?> r : new Class<?>[] { R.class, com.selraro.android.lib.newpopupmenu.R.class }) {
			for (Class<?> type : r.getDeclaredClasses()) {
				// styleable holds int arrays and attribute indices rather than resource ids, so
				// getInt and the lookups do not apply to it.
				if (type.getSimpleName().equals("styleable")) continue;
				for (Field f : type.getFields()) {
					int id = f.getInt(null);
					String where = r.getName() + "." + type.getSimpleName() + "." + f.getName();
					// The library's resources must also resolve within the app's own package.
					assertEquals(where, "com.pelvano.movplex", res.getResourcePackageName(id));
					assertEquals(where, type.getSimpleName(), res.getResourceTypeName(id));
					// a style Foo.Bar is R.style.Foo_Bar
					assertEquals(where, f.getName(), res.getResourceEntryName(id).replace('.', '_'));
				}
			}
		}
	}
}
