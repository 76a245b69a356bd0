/*
 * Holds one result record as mutable properties on a BasePojo, each with a getter and setter that
 * store and return the value unchanged. Text fields start as the empty string and numeric fields
 * as BigDecimal.ZERO, so a fresh instance has no null properties, though any setter given null
 * stores null. Numeric fields mostly come in b/d pairs (bje with dje, bsl with dsl, and so on),
 * and no setter keeps the two sides of a pair in step.
 */
package com.brabelor.elecreco.er.erresult.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.math.BigDecimal;

/**
* <p>Description:描述：电子对账结果</p>
*/
public class CopyOfErResult extends BasePojo {
	/**
	 * String properties default to "" rather than null, so callers can call methods on them
	 * without a null check until a setter stores null.
	 */
	private String ffiletype = "";
	private String ffundcode = "";
	private String frpttype = "";
	private String fbdate = "";
	private String fedate = "";
	private String fresult = "";
	private String frefno = "";
	private String fnote = "";
	private String fdealer = "";
	private String ftime = "";
	private String fsn = "";
	/**
	 * fxmdmb and fxmdmd also form a b/d pair, but they hold text rather than numbers.
	 */
	private String fxmdmb = "";
	private String fxmdmd = "";
	/**
	 * Numeric properties start at BigDecimal.ZERO; BigDecimal is immutable, so sharing the one
	 * ZERO constant across instances cannot let one instance change another.
	 */
	private BigDecimal bje = BigDecimal.ZERO;
	private BigDecimal dje = BigDecimal.ZERO;
	private BigDecimal bsl = BigDecimal.ZERO;
	private BigDecimal dsl = BigDecimal.ZERO;
	private BigDecimal bjeth = BigDecimal.ZERO;
	private BigDecimal djeth = BigDecimal.ZERO;
	private BigDecimal bjef = BigDecimal.ZERO;
	private BigDecimal djef = BigDecimal.ZERO;
	private BigDecimal bjefi = BigDecimal.ZERO;
	private BigDecimal djefi = BigDecimal.ZERO;
	/**
	 * jstime is kept as text, unlike the BigDecimal amounts around it.
	 */
	private String jstime = "";
	private String bby1 = "";
	private String dby1 = "";
	private BigDecimal bjet = BigDecimal.ZERO;
	private BigDecimal djet = BigDecimal.ZERO;
	private BigDecimal bjeo = BigDecimal.ZERO;
	private BigDecimal djeo = BigDecimal.ZERO;
	
	/**
	 * check_flag and fresultflag are independent strings; nothing here derives one from the other.
	 */
	private String check_flag = "";
	
	private String fresultflag = "";

	private static final long serialVersionUID = 1L;

	/**
	 * Accessors do no validation or copying; the returned String or BigDecimal is the stored
	 * reference itself.
	 */
	public String getFresultflag() {
		return fresultflag;
	}

	/**
	 * Stores the value as given, so an empty string and null stay distinct.
	 */
	public void setFresultflag(String fresultflag) {
		this.fresultflag = fresultflag;
	}

	public String getFfiletype() {
		return ffiletype;
	}

	public void setFfiletype(String ffiletype) {
		this.ffiletype = ffiletype;
	}

	public String getFfundcode() {
		return ffundcode;
	}

	public void setFfundcode(String ffundcode) {
		this.ffundcode = ffundcode;
	}

	public String getFrpttype() {
		return frpttype;
	}

	public void setFrpttype(String frpttype) {
		this.frpttype = frpttype;
	}

	public String getFbdate() {
		return fbdate;
	}

	public void setFbdate(String fbdate) {
		this.fbdate = fbdate;
	}

	public String getFedate() {
		return fedate;
	}

	public void setFedate(String fedate) {
		this.fedate = fedate;
	}

	public String getFresult() {
		return fresult;
	}

	public void setFresult(String fresult) {
		this.fresult = fresult;
	}

	public String getFrefno() {
		return frefno;
	}

	public void setFrefno(String frefno) {
		this.frefno = frefno;
	}

	public String getFnote() {
		return fnote;
	}

	public void setFnote(String fnote) {
		this.fnote = fnote;
	}

	public String getFdealer() {
		return fdealer;
	}

	public void setFdealer(String fdealer) {
		this.fdealer = fdealer;
	}

	public String getFtime() {
		return ftime;
	}

	public void setFtime(String ftime) {
		this.ftime = ftime;
	}

	public String getFsn() {
		return fsn;
	}

	public void setFsn(String fsn) {
		this.fsn = fsn;
	}

	public String getFxmdmb() {
		return fxmdmb;
	}

	public void setFxmdmb(String fxmdmb) {
		this.fxmdmb = fxmdmb;
	}

	public String getFxmdmd() {
		return fxmdmd;
	}

	public void setFxmdmd(String fxmdmd) {
		this.fxmdmd = fxmdmd;
	}

	public BigDecimal getBje() {
		return bje;
	}

	/**
	 * Accepts any value, including null and negative amounts; no scale or rounding is applied.
	 */
	public void setBje(BigDecimal bje) {
		this.bje = bje;
	}

	public BigDecimal getDje() {
		return dje;
	}

	public void setDje(BigDecimal dje) {
		this.dje = dje;
	}

	public BigDecimal getBsl() {
		return bsl;
	}

	public void setBsl(BigDecimal bsl) {
		this.bsl = bsl;
	}

	public BigDecimal getDsl() {
		return dsl;
	}

	public void setDsl(BigDecimal dsl) {
		this.dsl = dsl;
	}

	public BigDecimal getBjeth() {
		return bjeth;
	}

	public void setBjeth(BigDecimal bjeth) {
		this.bjeth = bjeth;
	}

	public BigDecimal getDjeth() {
		return djeth;
	}

	public void setDjeth(BigDecimal djeth) {
		this.djeth = djeth;
	}

	public BigDecimal getBjef() {
		return bjef;
	}

	public void setBjef(BigDecimal bjef) {
		this.bjef = bjef;
	}

	public BigDecimal getDjef() {
		return djef;
	}

	public void setDjef(BigDecimal djef) {
		this.djef = djef;
	}

	public BigDecimal getBjefi() {
		return bjefi;
	}

	public void setBjefi(BigDecimal bjefi) {
		this.bjefi = bjefi;
	}

	public BigDecimal getDjefi() {
		return djefi;
	}

	public void setDjefi(BigDecimal djefi) {
		this.djefi = djefi;
	}

	public String getJstime() {
		return jstime;
	}

	public void setJstime(String jstime) {
		this.jstime = jstime;
	}

	/**
	 * Static accessor for the serial version, callable without an instance; as a static method it
	 * is not treated as a bean property getter.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * bby1 and dby1 are text, not amounts, though they sit among the paired numeric properties.
	 */
	public String getBby1() {
		return bby1;
	}

	public void setBby1(String bby1) {
		this.bby1 = bby1;
	}

	public String getDby1() {
		return dby1;
	}

	public void setDby1(String dby1) {
		this.dby1 = dby1;
	}

	public BigDecimal getBjet() {
		return bjet;
	}

	public void setBjet(BigDecimal bjet) {
		this.bjet = bjet;
	}

	public BigDecimal getDjet() {
		return djet;
	}

	public void setDjet(BigDecimal djet) {
		this.djet = djet;
	}

	public BigDecimal getBjeo() {
		return bjeo;
	}

	public void setBjeo(BigDecimal bjeo) {
		this.bjeo = bjeo;
	}

	public BigDecimal getDjeo() {
		return djeo;
	}

	public void setDjeo(BigDecimal djeo) {
		this.djeo = djeo;
	}

	/**
	 * The underscore in the field name carries into the accessor names getCheck_flag and
	 * setCheck_flag.
	 */
	public String getCheck_flag() {
		return check_flag;
	}

	public void setCheck_flag(String check_flag) {
		this.check_flag = check_flag;
	}
	
}
