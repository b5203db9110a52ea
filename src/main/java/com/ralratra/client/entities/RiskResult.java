/*
 * Holds a risk assessment reply as four strings: level, option list, score and version. They are
 * filled through setters after the empty constructor, and nothing here parses or checks them.
 */
package com.ralratra.client.entities;

public class RiskResult {

	private String level;
	private String optionList;
	private String score;
	private String version;

	public RiskResult() {
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setOptionList(String optionList) {
		this.optionList = optionList;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getLevel() {
		return level;
	}

	public String getOptionList() {
		return optionList;
	}

	/**
	 * The score is text, so callers must parse it before any numeric comparison. A null or
	 * non-numeric value fails at that point.
	 */
	public String getScore() {
		return score;
	}

	public String getVersion() {
		return version;
	}

}
