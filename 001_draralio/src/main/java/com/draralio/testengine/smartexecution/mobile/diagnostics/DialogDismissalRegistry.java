package com.draralio.testengine.smartexecution.mobile.diagnostics;

import java.util.List;
import java.util.Optional;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

@Service
@Log4j2
public class DialogDismissalRegistry {

	/**
	 * Order matters: ruleFor returns the first match, so an earlier rule wins when phrases
	 * overlap; tracking-consent comes before permission because "allow tracking" also contains
	 * the permission phrase "allow". Only app-crash sets signalsCrash.
	 */
	private static final List<DialogRule> RULES = List.of(
			new DialogRule("app-crash", DialogPolicy.DISMISS,
					List.of("has stopped", "keeps stopping", "stopped working", "unexpectedly quit"), true),
			new DialogRule("app-not-responding", DialogPolicy.WAIT,
					List.of("isn't responding", "is not responding", "close app or wait"), false),
			new DialogRule("tracking-consent", DialogPolicy.DENY,
					List.of("track you across", "allow tracking", "personalised ads", "personalized ads"), false),
			new DialogRule("permission", DialogPolicy.GRANT,
					List.of("allow", "would like to access", "grant", "permit", "while using the app"), false),
			new DialogRule("notification-prompt", DialogPolicy.DISMISS,
					List.of("send you notifications", "enable notifications", "turn on notifications"), false),
			new DialogRule("rate-or-update", DialogPolicy.DISMISS,
					List.of("rate this app", "update available", "new version", "not now"), false),
			new DialogRule("incoming-call", DialogPolicy.DISMISS,
					List.of("incoming call", "decline", "answer call"), false),
			new DialogRule("system-notice", DialogPolicy.DISMISS,
					List.of("sim card", "usb debugging", "battery saver", "storage space running out"), false)
	);

	//Returns the first rule whose phrases appear in the dialog text, ignoring case.
	public Optional<DialogRule> ruleFor(String dialogText) {
		// Null or blank text never matches and produces no log line.
		if (dialogText == null || dialogText.isBlank()) {
			return Optional.empty();
		}
		// Phrases are stored lower-case, so lowering the input once makes the contains test
		// case-insensitive.
		String lowered = dialogText.toLowerCase();
		Optional<DialogRule> matched = RULES.stream()
				.filter(rule -> rule.matches(lowered))
				.findFirst();
		if (matched.isEmpty()) {
			log.warn("A system dialog is up that no rule recognizes; it will be reported rather than answered");
		} else {
			DialogRule rule = matched.get();
			log.info("System dialog recognized as {}; policy is {}", rule.type(), rule.policy());
		}
		return matched;
	}
}
