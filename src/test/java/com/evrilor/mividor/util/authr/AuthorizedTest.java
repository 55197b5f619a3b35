package com.evrilor.mividor.util.authr;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

/** The licence check stays in force: any licence file and machine code still read as unlicensed. */
public class AuthorizedTest {

	@Test
	public void licenceFileDoesNotMakeTheMapLicensed() throws Exception {
		File lic = File.createTempFile("authr", ".lic");
		lic.deleteOnExit();
		FileWriter w = new FileWriter(lic);
		w.write("0123456789ABCDEF");
		w.close();

		Authorized authr = new Authorized();
		authr.SetMachineCode("ffffffff-0000-0000-0000-000000000000");
		authr.SetAuthrFilePath(lic.getAbsolutePath());
		assertTrue(authr.CheckAuthorized() <= 0);
	}
}
