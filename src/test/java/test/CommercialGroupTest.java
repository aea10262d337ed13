/*
 * Runs the CommercialGroup tool on a small tab-separated input and checks that it writes each key
 * with the mean of its points, to five decimals, into one part file.
 */
package test;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.util.ToolRunner;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CommercialGroupTest
{
	@Rule
	public TemporaryFolder tmp=new TemporaryFolder();

	@Test
	public void writesTheCentreOfEachFov() throws Exception
	{
		File input=tmp.newFolder("input");
		File output=new File(tmp.getRoot(),"output");
		// F1 averages to (116.3+116.4+116.51)/3 = 116.40333 and 119.85/3 = 39.95000, while F2's
		// single point passes through unchanged.
		Files.write(new File(input,"fov.txt").toPath(),Arrays.asList(
				"F2\t121.47370 31.23040 b1",
				"F1\t116.3 39.9 a1",
				"F1\t116.4 39.95 a2",
				"F1\t116.51 40.0 a3"),StandardCharsets.UTF_8);
		int res=ToolRunner.run(new Configuration(),new CommercialGroup(),
				new String[]{input.getPath(),output.getPath()});
		assertEquals(0,res);
		// F2 comes first in the input but second here, so the output is expected in key order.
		assertEquals(Arrays.asList("F1\t116.40333\t39.95000","F2\t121.47370\t31.23040"),
				Files.readAllLines(new File(output,"part-00000").toPath(),StandardCharsets.UTF_8));
	}
}
