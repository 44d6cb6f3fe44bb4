package com.fenreren.microej.fontgenerator.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenreren.microej.fontgenerator.model.IGlyphMetricsFactory;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Exports the kerning table of 'A'..'Z' with the SWT factory. It needs an X display (Xvfb) and
 * the DejaVu Sans font.
 */
class ExportKerningTest {

	@Test
	void writesOneByteForEachPairAndKernsAV(@TempDir Path dir) throws IOException {
		IGlyphMetricsFactory metricsFactory = ExportKerning.newMetricsFactory("DejaVu Sans", 16, false, false, true);
		Path file = dir.resolve("out.ejf_ra");
		try (FileOutputStream fos = new FileOutputStream(file.toFile())) {
			ExportKerning.export(metricsFactory, 'A', 'Z', fos);
		}

		byte[] table = Files.readAllBytes(file);
		assertEquals(26 * 26, table.length);
		// DejaVu Sans kerns "AV" closer; "HI" has no kerning and no negative bearing.
		assertTrue(table[index('A', 'V')] < 0, "AV: " + table[index('A', 'V')]);
		assertEquals(0, table[index('H', 'I')]);
	}

	/**
	 * Rows are keyed by the next char and columns by the previous one.
	 */
	private static int index(char previous, char next) {
		return (next - 'A') * 26 + (previous - 'A');
	}
}
