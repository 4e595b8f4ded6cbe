/*
 * Maps a pair of data-structure identifier and procedure feature to one check entry, whose
 * getKlassenName yields the fully qualified implementation class name or null. Each constant
 * stores two string lists from the nested Constants holder, plus that class name.
 * getKernpruefungTyp uppercases both inputs and tests the constants one by one, returning the
 * first whose two lists contain them. No identifier appears in more than one constant's identifier
 * list, so at most one constant can match and the test order does not change the result.
 */
package de.weltedex.gb0500.kernpruefung.krips.enums;

import de.weltedex.gb0500.kernpruefung.basic.aufruf.enums.KernpruefungTyp;

import java.util.Arrays;
import java.util.List;

/**
 * Constants implement KernpruefungTyp, so callers can handle a found entry through that interface;
 * the class name is kept only as a string and nothing here loads it.
 */
public enum KernpruefungenDatenstruktur implements KernpruefungTyp {
	
	/**
	 * Each constant takes an identifier list, a procedure list and a class name; a pair belongs to
	 * a constant only if the identifier is in the first list and the procedure is in the second.
	 */
	DSKO(Constants.DSKO_KENNUNGEN, Constants.DSKO_VERFAHREN, "de.weltedex.gb0500.kernpruefung.struktur.dsko.KernpruefungDsko"),
	DSBD(Constants.DSBD_KENNUNGEN, Constants.DSBD_VERFAHREN, "de.weltedex.gb0500.kernpruefung.struktur.dsbd.KernpruefungDsbd"),
	DSME(Constants.DSME_KENNUNGEN, Constants.DSME_VERFAHREN, "de.weltedex.gb0500.kernpruefung.struktur.dsme.KernpruefungDsme"),
	DSAE(Constants.DSAE_KENNUNGEN, Constants.DSAE_VERFAHREN, "de.weltedex.gb0500.kernpruefung.struktur.dsae.KernpruefungDsae"),
	DSVV(Constants.DSVV_KENNUNGEN, Constants.DSVV_VERFAHREN, "de.weltedex.gb0500.kernpruefung.struktur.dsvv.KernpruefungDsvv"),
	DSKK(Constants.DSKK_KENNUNGEN, Constants.DSKK_VERFAHREN, "de.weltedex.gb0500.kernpruefung.struktur.dskk.KernpruefungDskk"),
	BW02(Constants.BW02_KENNUNGEN, Constants.BW02_VERFAHREN, "de.weltedex.gb0500.kernpruefung.struktur.bw02.KernpruefungBw02"),
	DSAB(Constants.DSAB_KENNUNGEN, Constants.DSAB_VERFAHREN, "de.weltedex.gb0500.kernpruefung.struktur.dsab.KernpruefungDsab"),
	DSEU(Constants.DSEU_KENNUNGEN, Constants.DSEU_VERFAHREN, "de.weltedex.gb0500.kernpruefung.struktur.dseu.KernpruefungDseu"),
	DSNE(Constants.DSNE_KENNUNGEN, Constants.DSNE_VERFAHREN, "de.weltedex.gb0500.kernpruefung.struktur.dsne.KernpruefungDsne"),
	DSEA(Constants.DSEA_KENNUNGEN, Constants.DSEA_VERFAHREN, "de.vdek.agv.eav.kp.data.KernpruefungEavDSEAImpl"),
	/**
	 * VNIF carries no class name, so getKlassenName returns null for it even though
	 * getKernpruefungTyp returns VNIF for the pair VNIF/VERNR.
	 */
	VNIF(Constants.VNIF_KENNUNGEN, Constants.VNIF_VERFAHREN, null),
	DSSV(Constants.DSSV_KENNUNGEN, Constants.DSSV_VERFAHREN, "de.weltedex.gb0500.kernpruefung.aok.daed.KernpruefungDAEDWrapper"),
	DSAK(Constants.DSAK_KENNUNGEN, Constants.DSAK_VERFAHREN, "de.weltedex.gb0500.kernpruefung.struktur.dsak.KernpruefungDsak"),
	DSFZ(Constants.DSFZ_KENNUNGEN, Constants.DSFZ_VERFAHREN, "de.weltedex.gb0500.kernpruefung.struktur.dsfz.KernpruefungDsfz"),
	/**
	 * DSLW is built from the DSEL_ lists, whose identifier list holds two entries, so both
	 * DSKO_LEIST and DSLW map here; for example DSKO_LEIST with WLTKV yields DSLW, not DSKO.
	 */
	DSLW(Constants.DSEL_KENNUNGEN, Constants.DSEL_VERFAHREN, "de.weltedex.gb0500.kernpruefung.aok.eel.KernpruefungEELWrapper");

	/**
	 * The lists live in a nested class because enum constants are created before the enum's own
	 * static fields are set; reading them from a separate holder class initializes that class on
	 * first use, so the lists are ready when the constructors run.
	 */
	private static final class Constants {
		// @formatter:off
		//DSKO
		private static final List<String>DSKO_KENNUNGEN = Arrays.asList("DSKO");
		/**
		 * Entries are uppercase because the lookup uppercases its inputs before calling contains.
		 * WLTKV appears twice; contains only tests presence, so the repeat changes nothing.
		 */
		private static final List<String>DSKO_VERFAHREN = Arrays.asList(                                                     "AGDEU","AGTRV","BATRV","BDTKV","BFTUE","BFTDS","BFTSO","BWTRV","BZTRV","DSTBF","KSTKV","KSTRV","KTTRV",                         "KVDEU",
		                                                                                                                     "KVTRV","KVTBD","KVTWL","KVTKS",                            "PVTRV","RVTZF","RVTPV","RVTKV","RVTKS","RVTZS","RVTKT","RVTBW",
		                                                                                                                     "RVTAG","RVTBZ","RVTWL","RVTBA",        "SOTBF","UETBF","WLTKV", 		 "WLTRV","ZFTRV","ZSTRV",
		                                                                                                                     "AGTBA","BATAG", 		                    "BWNAC",                    "KVTAG",
                                                                                                                             "KSMNK", "WLTKV");							

		
		//DSBD
		private static final List<String>DSBD_KENNUNGEN = Arrays.asList("DSBD");
		private static final List<String>DSBD_VERFAHREN = Arrays.asList("AGDEU","KVDEU","KVTRV", "RVTBA","RVTKV", "KVTWL");
		
		//DSME
		private static final List<String>DSME_KENNUNGEN = Arrays.asList("DSME");
		private static final List<String>DSME_VERFAHREN = Arrays.asList("AGDEU","KVDEU","AGTRV","RVTAG","WLTKV","KVTWL","KVTRV","RVTKV","WLTRV","RVTWL","BATRV","RVTBA","KTTRV","RVTKT","BWTRV","RVTBW",
	                                                                    "BZTRV","RVTBZ","PVTRV","RVTPV","KSTRV","RVTKS","KSTKV","KVTKS","BFTDS","DSTBF","ZFTRV","RVTZF","BDTKV","KVTBD",
	                                                                    "BVTRV","RVTBV");
		
		//DSAE
		private static final List<String>DSAE_KENNUNGEN = Arrays.asList("DSAE");
		private static final List<String>DSAE_VERFAHREN = Arrays.asList("KVTWL","KVTRV", "BATRV","RVTBA","KTTRV","RVTKT","BFTDS","DSTBF","SOTBF","UETBF","PVTRV","RVTPV","BWTRV","RVTBW");
		
		//DSVV
		private static final List<String>DSVV_KENNUNGEN = Arrays.asList("DSVV");
		private static final List<String>DSVV_VERFAHREN = Arrays.asList("AGTRV", "RVTAG","ZSTRV","RVTZS");
		
		//DSKK
		private static final List<String>DSKK_KENNUNGEN = Arrays.asList("DSKK");
		private static final List<String>DSKK_VERFAHREN = Arrays.asList("KVDEU","WLTKV","KVTWL","KSTKV","KVTKS","KVTBD");
		
		//BW02
		private static final List<String>BW02_KENNUNGEN = Arrays.asList("BW02");
		private static final List<String>BW02_VERFAHREN = Arrays.asList("BWNAC", "KVTAG");
	                                                                  
		//DSAB
		private static final List<String>DSAB_KENNUNGEN = Arrays.asList("DSAB");
		private static final List<String>DSAB_VERFAHREN = Arrays.asList("AGTBA", "BATAG");	                  
		//DSEU
		private static final List<String>DSEU_KENNUNGEN = Arrays.asList("DSEU");
		/**
		 * DSAB and DSEU share the same procedure values and are told apart only by their
		 * identifier lists, so AGTBA resolves to DSAB or DSEU depending on the identifier passed.
		 */
		private static final List<String>DSEU_VERFAHREN = Arrays.asList("AGTBA", "BATAG");
		//DSNE
		private static final List<String>DSNE_KENNUNGEN = Arrays.asList("DSNE");
		private static final List<String>DSNE_VERFAHREN = Arrays.asList("AGTBA");
		
		//DSEA
		private static final List<String>DSEA_KENNUNGEN = Arrays.asList("DSEA");
		private static final List<String>DSEA_VERFAHREN = Arrays.asList("KVTWL","WLTKV","KVTRV","RVTKV","WLTRV","RVTWL","BATRV","RVTBA");
		
		//VNIF
		private static final List<String>VNIF_KENNUNGEN = Arrays.asList("VNIF");
		private static final List<String>VNIF_VERFAHREN = Arrays.asList("VERNR");
		
		//DSSV
		private static final List<String>DSSV_KENNUNGEN = Arrays.asList("DSSV");
		private static final List<String>DSSV_VERFAHREN = Arrays.asList("KVTWL","WLTKV","KVTRV","RVTKV","WLTRV","RVTWL");
		
		//DSAK
		private static final List<String>DSAK_KENNUNGEN = Arrays.asList("DSAK");
		private static final List<String>DSAK_VERFAHREN = Arrays.asList("AGDEU","KVDEU","WLTKV","KVTWL","KSTKV","KVTKS");
		
		//DSFZ
		private static final List<String>DSFZ_KENNUNGEN = Arrays.asList("DSFZ");
		private static final List<String>DSFZ_VERFAHREN = Arrays.asList("AGDEU","KVDEU","WLTKV","KVTWL");
		
		//DSEL
		private static final List<String>DSEL_KENNUNGEN = Arrays.asList("DSKO_LEIST", "DSLW");
		private static final List<String>DSEL_VERFAHREN = Arrays.asList("AGEEL","SVEEL","WLTKV","WLTRV","WLTUV","RVTBA","KVTWL","RVTWL","UVTWL");		
		
		// @formatter:on
	}

	/**
	 * Identifiers of the data structure this constant accepts; they are tested with contains, so
	 * the order within the list does not matter.
	 */
	private final List<String> datenstrukturKennung;
	/**
	 * Accepted procedure features; a pair matches only if this list contains the uppercased
	 * procedure argument.
	 */
	private final List<String> verfahrensMerkmal;
	/**
	 * May be null, as it is for VNIF, so callers of getKlassenName must allow for a missing
	 * implementation.
	 */
	private final String klassenName;
	
	/**
	 * Returns the stored list itself, the one built by Arrays.asList in Constants, and not a copy.
	 */
	public List<String> getDatenstrukturKennung() {
		return datenstrukturKennung;
	}

	public List<String> getVerfahrensMerkmal() {
		return verfahrensMerkmal;
	}
	
	/**
	 * 
	 * @return voll qualifizierter Klassenname der Kernpruefung-Implementierung, kann null sein
	 */
	@Override
	public String getKlassenName() {
		return klassenName;
	}
	
	/**
	 * Enum constructors are implicitly private; this one stores the references as passed, without
	 * copying or checking them.
	 */
	KernpruefungenDatenstruktur(final List<String> datenstrukturKennung, final List<String> verfahrensMerkmal, final String klassenName) {
		this.datenstrukturKennung = datenstrukturKennung;
		this.verfahrensMerkmal = verfahrensMerkmal;
		this.klassenName = klassenName;
	}
	
	/**
	 * Returns the matching constant, or null when either argument is null or empty or when no
	 * constant's lists contain the pair. Example: ("dsbd", "kvtrv") becomes DSBD/KVTRV; DSKO's
	 * identifier list lacks DSBD, while DSBD's lists contain both values, so DSBD is returned.
	 * With ("DSBD", "BWNAC") the identifier matches DSBD but its procedure list does not, and no
	 * later constant lists DSBD, so the result is null.
	 */
	public static KernpruefungenDatenstruktur getKernpruefungTyp(String datenstrukturKennung, String verfahrensMerkmal) {
		// Stays null unless one of the branches below matches.
		KernpruefungenDatenstruktur kernpruefungTyp = null;

		// Handles null and empty input: the null checks keep toUpperCase from being called on
		// null, and length() > 0 rejects empty strings. A blank value such as a single space
		// passes this guard and then simply fails every contains test.
		if (datenstrukturKennung != null && datenstrukturKennung.length() > 0 && verfahrensMerkmal != null && verfahrensMerkmal.length() > 0) {
 		// Each branch uppercases both arguments again and requires both contains tests to succeed;
 		// the else-if chain stops at the first match. A new constant needs its own branch in this
 		// chain, otherwise the lookup never returns it.
 		if(DSKO.getDatenstrukturKennung().contains(datenstrukturKennung.toUpperCase()) &&
				DSKO.getVerfahrensMerkmal().contains(verfahrensMerkmal.toUpperCase())){
			kernpruefungTyp = DSKO;
		} else if(DSBD.getDatenstrukturKennung().contains(datenstrukturKennung.toUpperCase()) &&
				DSBD.getVerfahrensMerkmal().contains(verfahrensMerkmal.toUpperCase())){
			kernpruefungTyp = DSBD;
		} else if(DSME.getDatenstrukturKennung().contains(datenstrukturKennung.toUpperCase()) &&
				DSME.getVerfahrensMerkmal().contains(verfahrensMerkmal.toUpperCase())){
			kernpruefungTyp = DSME;
		} else if(DSAE.getDatenstrukturKennung().contains(datenstrukturKennung.toUpperCase()) &&
				DSAE.getVerfahrensMerkmal().contains(verfahrensMerkmal.toUpperCase())){
			kernpruefungTyp = DSAE;
		} 
		 else if(DSVV.getDatenstrukturKennung().contains(datenstrukturKennung.toUpperCase()) &&
					DSVV.getVerfahrensMerkmal().contains(verfahrensMerkmal.toUpperCase())){
				kernpruefungTyp = DSVV;
		} else if(DSKK.getDatenstrukturKennung().contains(datenstrukturKennung.toUpperCase()) &&
				DSKK.getVerfahrensMerkmal().contains(verfahrensMerkmal.toUpperCase())){
			kernpruefungTyp = DSKK;
		} else if(BW02.getDatenstrukturKennung().contains(datenstrukturKennung.toUpperCase()) &&
				BW02.getVerfahrensMerkmal().contains(verfahrensMerkmal.toUpperCase())){
			kernpruefungTyp = BW02;
		} else if(DSAB.getDatenstrukturKennung().contains(datenstrukturKennung.toUpperCase()) &&
				DSAB.getVerfahrensMerkmal().contains(verfahrensMerkmal.toUpperCase())){
			kernpruefungTyp = DSAB;
		} else if(DSEU.getDatenstrukturKennung().contains(datenstrukturKennung.toUpperCase()) &&
				DSEU.getVerfahrensMerkmal().contains(verfahrensMerkmal.toUpperCase())){
			kernpruefungTyp = DSEU;
		} else if(DSNE.getDatenstrukturKennung().contains(datenstrukturKennung.toUpperCase()) &&
				DSNE.getVerfahrensMerkmal().contains(verfahrensMerkmal.toUpperCase())){
			kernpruefungTyp = DSNE;
		} else if(DSEA.getDatenstrukturKennung().contains(datenstrukturKennung.toUpperCase()) &&
				DSEA.getVerfahrensMerkmal().contains(verfahrensMerkmal.toUpperCase())){
			kernpruefungTyp = DSEA;
		} else if(VNIF.getDatenstrukturKennung().contains(datenstrukturKennung.toUpperCase()) &&
				VNIF.getVerfahrensMerkmal().contains(verfahrensMerkmal.toUpperCase())){
			kernpruefungTyp = VNIF;
		} else if(DSSV.getDatenstrukturKennung().contains(datenstrukturKennung.toUpperCase()) &&
				DSSV.getVerfahrensMerkmal().contains(verfahrensMerkmal.toUpperCase())){
			kernpruefungTyp = DSSV;
		} else if(DSAK.getDatenstrukturKennung().contains(datenstrukturKennung.toUpperCase()) &&
				DSAK.getVerfahrensMerkmal().contains(verfahrensMerkmal.toUpperCase())){
			kernpruefungTyp = DSAK;
		} else if(DSFZ.getDatenstrukturKennung().contains(datenstrukturKennung.toUpperCase()) &&
				DSFZ.getVerfahrensMerkmal().contains(verfahrensMerkmal.toUpperCase())){
			kernpruefungTyp = DSFZ;
		}  else if (DSLW.getDatenstrukturKennung().contains(datenstrukturKennung.toUpperCase()) &&
					DSLW.getVerfahrensMerkmal().contains(verfahrensMerkmal.toUpperCase())) {
					kernpruefungTyp = DSLW;
		}
		}
		// Reached for every input, including rejected ones; a null result means no check type
		// exists for the pair.
		return kernpruefungTyp;
	}

}
